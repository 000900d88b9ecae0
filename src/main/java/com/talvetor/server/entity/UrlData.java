/*
 * Holds the mode and the two server addresses that UrlXmlParser.parse reads from url.xml. Each
 * value is null when its tag is missing from the file.
 */
package com.talvetor.server.entity;

public class UrlData {

	private String mode;
	private String debugUrl;
	private String releaseUrl;

	public String getMode() {
		return mode;
	}

	public String getDebugUrl() {
		return debugUrl;
	}

	public String getReleaseUrl() {
		return releaseUrl;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setDebugUrl(String debugUrl) {
		this.debugUrl = debugUrl;
	}

	public void setReleaseUrl(String releaseUrl) {
		this.releaseUrl = releaseUrl;
	}
}
