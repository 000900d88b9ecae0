package com.talvetor.server.config;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a password into the form the server stores and compares: the lowercase hex SHA-256 of
 * its UTF-8 bytes. encryptPassword (register, reset, change) and encodePassword (login) give the
 * same form, so a password set by one is accepted by the other.
 */
public class PasswordCipher {

	public static String encryptPassword(String password) {
		try {
			// SHA-256 and UTF-8 exist on every Java platform, so the catches below only fire on a
			// broken runtime. A null password throws.
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking gives 0 to 255, so each byte is exactly two digits: -1 becomes "ff", 10
				// becomes "0a". That is 64 characters in all.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encodePassword(String password) {
		return encryptPassword(password);
	}
}
