/*
 * Rewrites each char in 0x2000 to 0x3FFF, the chars 0xD83C and 0xD83D, and 0xDC0C to 0xDFFF as a
 * backslash, the letter u and its lowercase hex code, for example 0x2014 as 2014; every other char
 * passes through unchanged.
 */
package com.calretor.chumenla.util;

public class UnicodeEscaper {

	// 符号区及代理字符中的非单字节字符转义为十六进制形式
	public static String escapeNonAscii(String str) {

		StringBuffer retStr = new StringBuffer();

		for (int i = 0; i < str.length(); i++) {

			char ch = str.charAt(i);

			if (ch >= 0x2000 && ch <= 0x3fff || ch == 0xd83d || ch == 0xd83c
					|| ch >= 0xdc0c && ch <= 0xdfff) {

				if (!needsEscape(ch)) {

					retStr.append(ch);

				} else {

					retStr.append("\\u" + Integer.toHexString(ch));

				}

			} else {

				retStr.append(ch);

			}
		}

		return (retStr.toString());
	}

	public static boolean needsEscape(char ch) {

		// Masking with 0xFF changes any char above 0xFF, so this is true for every char from 0x100
		// up.
		return ((ch & 0xff) != ch);

	}
}
