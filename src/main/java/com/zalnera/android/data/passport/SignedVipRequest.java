package com.zalnera.android.data.passport;

import com.zalnera.android.util.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The VIP server's query of one account, signed with MD5(username + "&" + key).
 */
public class SignedVipRequest {
	static final String SIGN_KEY = "VIP_SIGN_KEY_PLACEHOLDER";
	public static final String URL = "http://api.vip.example/vipinfo/query";

	public final String username;

	public SignedVipRequest(String username) {
		this.username = username == null ? "" : username;
	}

	public static String sign(String username) {
		return MD5.MD5_32(username + "&" + SIGN_KEY);
	}

	public String getUrl() throws UnsupportedEncodingException {
		return URL + "?username=" + URLEncoder.encode(username, "UTF-8") + "&from=aph&format=json&sign=" + sign(username);
	}
}
