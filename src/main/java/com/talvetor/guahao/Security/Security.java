package com.talvetor.guahao.Security;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request bodies: sign(token, body) is the Base64 HmacSHA256 of the token and the body
 * with the key given to init. Until init has run there is no key and sign returns null (no sign
 * header is sent).
 */
public class Security {

	private static final Security instance = new Security();

	private String key;

	public static void init(Context context, String key) {
		instance.key = key;
	}

	public static Security getInstance() {
		return instance;
	}

	public String sign(String token, String body) {
		if (key == null) {
			return null;
		}
		try {
			// A new Mac per call, since Mac instances are not thread-safe.
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
			// The token is hashed before the body; a null token signs the body alone.
			if (token != null) {
				mac.update(token.getBytes("UTF-8"));
			}
			// body must not be null. NO_WRAP keeps the value on one line for a header.
			return Base64.encodeToString(mac.doFinal(body.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
