/*
 * Hashes the UTF-8 bytes of a string with MD5 into 32 lowercase hex digits, zero-padded on the
 * left. Any error, including a null input, is printed and gives null.
 */
package com.hd.hdsdk.encrypt;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Encrypt {

	/**
	 * 小写十六进制的MD5
	 */
	public static String MD5Encode(String origin) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(
					origin.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
