/*
 * Checks a payment response made of semicolon-separated key=value pairs whose result value has one
 * wrapping character at each end and holds &-separated fields. isPaymentSuccessful needs the
 * success field to read true and verifySignature to return 2. getSuccessValue and verifySignature
 * each parse responseText again on their own.
 */
package com.zalnera.androidphone.payment;

import com.zalnera.android.util.LogUtils;

import org.json.JSONObject;

public class SignVerifier {

	String responseText;

	public SignVerifier(String responseText) {
		this.responseText = responseText;
	}

	/**
	 * 应答成功值. true 成功，其他失败
	 */
	String getSuccessValue() {
		// Stays null when any step fails, which isPaymentSuccessful treats as not successful.
		String success = null;

		try {
			JSONObject respJson = DialogUtils.parseQueryString(responseText,
					";");

			String result = respJson.getString("result");

			JSONObject resultJson = DialogUtils.parseQueryString(
					result.substring(1, result.length() - 1), "&");

			success = resultJson.getString("success");
			success = success.replace("\"", "");

		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}

		return success;
	}

	/**
	 * 验证签名 0.异常 1.失败 2成功（非RSA签名类型不做校验）
	 */
	public int verifySignature() {
		int istrue = 1;
		try {
			JSONObject respJson = DialogUtils.parseQueryString(responseText,
					";");

			String result = respJson.getString("result");

			// Drops the first and last characters, e.g. {a=1&sign_type="RSA"&sign="s"} becomes
			// a=1&sign_type="RSA"&sign="s".
			result = result.substring(1, result.length() - 1);

			// The signed text is everything before &sign_type=, here a=1; if that marker is
			// absent, substring throws and the method returns 0.
			String notify_data = result.substring(0,
					result.indexOf("&sign_type="));

			JSONObject resultJson = DialogUtils.parseQueryString(result, "&");

			String sign_type = resultJson.getString("sign_type");
			sign_type = sign_type.replace("\"", "");

			String sign = resultJson.getString("sign");
			sign = sign.replace("\"", "");

			if (sign_type.equalsIgnoreCase("RSA")) {
				boolean is_sign = RsaUtils.verify(notify_data, sign, "");
				if (!is_sign) {
					return istrue;
				}
			}
			istrue = 2;

		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			istrue = 0;
		}

		return istrue;
	}

	public boolean isPaymentSuccessful() {

		// The && short-circuits, so the signature is checked only when success reads true,
		// ignoring case.
		if ("true".equalsIgnoreCase(getSuccessValue())
				&& verifySignature() == 2) {
			return true;
		} else {
			return false;
		}
	}

}
