/*
 * AES-encrypts bytes in ECB mode with PKCS5 padding. initkey supplies the shared key: the 32
 * characters of Config.HD_APPKEY as default-charset bytes, which makes it AES-256.
 */
package com.hd.hdsdk.encrypt;

import com.hd.hdsdk.Config;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES256 {

	/**
	 * AES-256加密
	 */
	public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return cipher.doFinal(data);
	}

	/**
	 * 与订单服务器共用的32字节密钥
	 */
	public static byte[] initkey() {
		return Config.HD_APPKEY.getBytes();
	}
}
