/*
 * Keeps the signed-in user's session fields in one preferences file through
 * SharedPreferencesUtils. The same six keys are saved, cleared or read: sessionid, username, sign,
 * userid, timestamp and mobile.
 */
package com.zalnera.vas.gamecenter.utils;

import android.content.Context;

import com.zalnera.android.gamecenter.SharedPreferencesUtils;
import com.zalnera.vas.gamecenter.entity.UserRegisterInfo;

public class VasAccountUtil {
	/**
	 * Clears by writing empty strings instead of removing keys. getUsername then returns "" rather
	 * than its null default. The method always returns true.
	 */
	public static boolean clearUserInfo(Context mContext){
		SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "sessionid","" );
		SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "username","" );
		SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "sign","" );
		SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "userid","" );
		SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "timestamp","" );
		SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "mobile","" );
		return true;
	}
	
	public static boolean saveUserInfo(UserRegisterInfo userInfo,Context mContext){
		// Only status 1 is saved. A null info or any other status writes nothing, keeps the
		// earlier values, and returns false.
		if(userInfo!=null && userInfo.status==1){
			SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "sessionid",userInfo.sessionId );
			SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "username", userInfo.userName);
			SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "sign", userInfo.sign);
			SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "userid", userInfo.userId);
			SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "timestamp", userInfo.timestamp);
			SharedPreferencesUtils.putString(mContext, "pptvvas_userinfo", "mobile", userInfo.mobile);
			return true;
		}
		return false;
	}
	
	public static String getUsername(Context mContext){
		// Returns null only when no username was ever stored; after clearUserInfo it returns "".
		String username = SharedPreferencesUtils.getString(mContext, "pptvvas_userinfo", "username", null);
		return username;
	}
}
