package com.zalnera.androidphone.payment;

import android.util.Base64;

import com.zalnera.android.util.LogUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA（SHA1withRSA）签名校验：公钥与签名均为 Base64 文本
 */
public class RsaUtils {

	/**
	 * 校验 content 的签名；公钥不可用或签名不符时返回 false
	 */
	public static boolean verify(String content, String sign, String publicKey) {
		try {
			KeyFactory factory = KeyFactory.getInstance("RSA");
			PublicKey key = factory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(key);
			signature.update(content.getBytes("UTF-8"));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {
			LogUtils.error("rsa verify: " + e);
			return false;
		}
	}
}
