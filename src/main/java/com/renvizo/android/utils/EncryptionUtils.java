/*
 * Hashes a string's UTF-8 bytes with MD5 or SHA-1 through one shared digest routine, returning
 * lowercase hex, or null for null input or an unknown algorithm.
 */
package com.renvizo.android.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lowercase hex digests of a string's UTF-8 bytes; null when there is nothing to hash.
 */
public class EncryptionUtils {

	public static String getMD5String(String text) {
		return digest("MD5", text);
	}

	public static String getSha1String(String text) {
		return digest("SHA-1", text);
	}

	private static String digest(String algorithm, String text) {
		if (text == null) {
			return null;
		}
		try {
			StringBuilder hex = new StringBuilder();
			// Each byte gives exactly two hex digits, since %02x on a Byte prints a negative value
			// as its unsigned byte, so -1 gives ff; MD5's 16 bytes yield 32 characters.
			for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
