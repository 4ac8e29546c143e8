package com.calretor.chumenla.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way digests rendered as lowercase hex. hash gives the request sign and the password digest
 * that is sent and stored as UserPw; hashKey gives a file name for a cached image URL.
 */
public class HashUtils {

	public static String hash(String text) {
		return md5Hex(text);
	}

	public static String hashKey(String key) {
		return md5Hex(key);
	}

	private static String md5Hex(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
