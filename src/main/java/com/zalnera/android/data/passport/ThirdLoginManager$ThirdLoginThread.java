/*
 * Finishes a third-party login on a background thread. run first calls fetchUserProfile with the
 * response's user name and token. On errorCode "0" that call saves the profile to
 * AccountPreferences and sets the loginSuccess field that run reads next. On success run then
 * fetches VIP info, saves it and reports the user type. It finally calls the listener on this
 * thread, not on the thread that started it.
 */
package com.zalnera.android.data.passport;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.account.AccountUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class ThirdLoginManager$ThirdLoginThread extends Thread {

	private ThirdLoginManager$ThirdLoginResponse response;
	private Context context;
	private ThirdLoginManager$OnLoginFinish listener;
	private boolean loginSuccess;

	ThirdLoginManager$ThirdLoginThread(Context context,
			ThirdLoginManager$ThirdLoginResponse response,
			ThirdLoginManager$OnLoginFinish listener) {
		this.context = context;
		this.response = response;
		this.listener = listener;
	}

	@Override
	public void run() {

		super.run();

		String msg = fetchUserProfile();

		if (loginSuccess) {
			boolean getVipFailed = false;
			VipInfoHandler$VipResult vipresult = null;
			try {
				VipInfoHandler$VipParam param = new VipInfoHandler$VipParam(
						response.userName);
				VipInfoHandler vipHandler = new VipInfoHandler(param);
				vipresult = vipHandler.fetchResult();
				saveVipInfo(vipresult);
			} catch (Exception e) {
				getVipFailed = true;
			}

			// Three reported outcomes: an exception gives "get_vip_fail", a non-null result
			// reports the stored user type, and a null result gives "Non_VIP".
			if (getVipFailed) {
				AccountUtils.reportEventWithValue(context,
						"login_user_type", "get_vip_fail");
			} else if (vipresult != null) {
				AccountUtils.reportUserType(context);
			} else {
				AccountUtils
						.reportEventWithValue(context, "login_user_type",
								"Non_VIP");
			}

			if (listener != null) {
				listener.onLoginFinish(loginSuccess, msg);
			}
		} else {
			if (listener != null) {
				listener.onLoginFinish(false, msg);
			}
		}

	}

	/**
	 * Returns the UTF-8 URL-decoded value. It returns the input unchanged when the input is null
	 * or empty, or when the charset is unsupported.
	 */
	private String decodeParam(String param) {
		if (!TextUtils.isEmpty(param)) {
			try {
				return URLDecoder.decode(param, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
		}
		return param;
	}

	/**
	 * 保存用户信息
	 */
	private void saveUserProfile(UserProfileHandler$UserProFile info) {

		if (info.user.avatar != null) {
			AccountPreferences.putAvatar(this.context, info.user.avatar);
		}
		AccountPreferences.putToken(this.context, response.token);
		AccountPreferences.putUserName(this.context, this.response.userName);
		AccountPreferences.putBirthday(this.context, info.user.birthday);

		AccountPreferences.putProvince(this.context, info.user.province);
		AccountPreferences.putCity(this.context, info.user.city);
		// Marks the user as VIP. saveVipInfo later overwrites this with isValid when run receives
		// a VIP result.
		AccountPreferences.setVip(this.context, true);
		AccountPreferences
				.putAddress(this.context, decodeParam(info.user.address));
		// A non-numeric gender throws here. fetchUserProfile catches the exception, clears the
		// account and reports failure, although the preferences above are already written by then.
		AccountPreferences.putGender(this.context,
				Integer.parseInt(info.user.gender));
		AccountPreferences.setLogin(this.context, true);
		AccountPreferences.putLevel(this.context, info.user.getLevel() + "");
		AccountPreferences.putScore(this.context, info.user.getScore() + "");
		// 保存昵称
		AccountPreferences.putNickName(this.context,
				decodeParam(info.user.nickName));
		AccountUtils.saveLoginSource(this.context, response.userName);
		AccountUtils.notifyLogin(context);
	}

	private void saveVipInfo(VipInfoHandler$VipResult info) {
		if (info != null) {
			AccountPreferences.setVip(this.context, info.isValid);// 保存是否vip

			AccountPreferences
					.putVipValidDate(this.context, info.validDate);// 保存vip过期日期
			AccountPreferences.setYearVip(this.context, "1".equals(info.isYearVip));// 是否包年

			AccountUtils.applyPrivileges(context, info.privileges);
		}
	}

	/**
	 * 获取用户信息
	 * 
	 * @return 返回的消息
	 */
	private String fetchUserProfile() {

		// Resets loginSuccess and returns the message for the listener. Only errorCode "0" saves
		// the profile. Any other code clears the account and returns the decoded server message. A
		// null result returns "" without clearing anything.
		BasePassportParams param = new BasePassportParams(context);
		param.username = this.response.userName;
		param.token = this.response.token;

		UserProfileHandler userProfileHandler = new UserProfileHandler(
				param);

		String msg = "";
		loginSuccess = false;

		try {
			UserProfileHandler$UserProFile result = userProfileHandler
					.fetchResult();
			if (result != null) {
				if ("0".equals(result.errorCode)) {
					saveUserProfile(result);

					loginSuccess = true;
					msg = URLDecoder.decode(result.message, "UTF-8");

				} else {

					msg = URLDecoder.decode(result.message, "UTF-8");
					AccountUtils.clearAccount(context, null);
				}
			}
		} catch (Exception e) {
			// Keeps a login whose profile was already saved: if only decoding the message fails,
			// loginSuccess stays true and msg stays "".
			if (!loginSuccess) {
				AccountUtils.clearAccount(context, null);
				if (e.getMessage() != null) {
					msg = e.getMessage();
				}
			}
		}
		return msg;
	}

}
