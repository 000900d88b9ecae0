/*
 * Parses url.xml with the standard DOM parser into a UrlData, taking one text value for each of
 * three tags.
 */
package com.talvetor.server.config;

import com.talvetor.server.entity.UrlData;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Reads the server addresses from url.xml:
 * {@code <url><mode>debug</mode><debugUrl>http://…</debugUrl><releaseUrl>http://…</releaseUrl></url>}.
 */
public class UrlXmlParser {

	public static UrlData parse(InputStream in) throws Exception {
		// Malformed XML or a failed read surfaces as the parser's exception, thrown straight out
		// of parse.
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		UrlData urlData = new UrlData();
		urlData.setMode(text(document, "mode"));
		urlData.setDebugUrl(text(document, "debugUrl"));
		urlData.setReleaseUrl(text(document, "releaseUrl"));
		return urlData;
	}

	private static String text(Document document, String tag) {
		NodeList nodes = document.getElementsByTagName(tag);
		// Takes the first element with this tag anywhere in the document and trims its text. A
		// missing tag gives null, which UrlData then holds.
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}
}
