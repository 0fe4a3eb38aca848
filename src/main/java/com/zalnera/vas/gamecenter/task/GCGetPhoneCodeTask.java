/*
 * Asks the account service to text a verification code to a phone number, with request signing
 * turned off. parseResponse returns only the reply's message text, empty when absent.
 */
package com.zalnera.vas.gamecenter.task;

import com.zalnera.android.util.ThreeDESUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

/**获取手机验证码**/
public class GCGetPhoneCodeTask extends GCBaseTask {

	public GCGetPhoneCodeTask(String phone) {
        super();
        int index = 0;
        index = ThreeDESUtil.getRandomIndex(); // 生成秘钥随机数
        signEnabled = false;
		String names = "";
		String pwd = "";
		try {
			names = URLEncoder.encode(phone);
			pwd = "0" + index;
			pwd = URLEncoder.encode(pwd, "utf-8");
			// The token is the 3DES encryption, under the random index, of the URL-encoded phone,
			// an ampersand and the index prefixed by 0. With index 3, the plaintext ends in &03
			// and the index parameter is 03. An exception anywhere in this block skips every put.
			pwd = ThreeDESUtil.encrypt(names + "&" + pwd, index);
			params.putString("phone", phone);
			params.putString("type", "pptvzc");
			params.putString("username", phone);
			params.putString("token", pwd);
			params.putString("index", "0" + index);
			params.putString("app", "mobgame");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	
	public String getMessage(JSONObject json) {
		return json.optString("message");
	}
	
	@Override
	public void prepare() {
		url = "https://accounts.example/ajax/sendsms.php";
	}
	
	@Override
	public Object parseResponse(JSONObject json) {
		return getMessage(json);
	}

}
