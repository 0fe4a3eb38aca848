/*
 * Builds the configuration parameters from CfgUtil for requests and bundles, saves user
 * identifiers, and tracks day changes in the "GCVasSp" preferences. The query string and the
 * Bundle carry the same values under slightly different keys.
 */
package com.zalnera.vas.gamecenter.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;

import com.zalnera.android.gamecenter.SharedPreferencesUtils;
import com.zalnera.vas.gamecenter.CfgUtil;

/**
 * 游戏配置文件 游戏版本验证 游戏后台日期 消息体中心标识符记录
 */
final public class GCSharedPreferences {

	public static String prefsName = "GCVasSp";
	public static String keyMsgId = "KEY_MSG_ID";


	public static String keyCcid = "KEY_CCID";
	public static String keyCid = "KEY_CID";
	public static String keyVer = "KEY_VER";
	public static String keyPuid = "KEY_PUID";
	public static String keyGameCenterDate = "game_center_date";

	/**
	 * 构建数据请求对应的请求参数
	 * 
	 * @param mCx
	 * @return
	 */
	public static String buildQueryString(Context mCx) {
		// Every pair begins with '&', so the result is meant to be appended to an existing query.
		// Values are appended as they are, without URL encoding.
		StringBuilder sb = new StringBuilder();
		sb.append("&did=").append(CfgUtil.getCCid());
		sb.append("&cid=").append(CfgUtil.getCid());
		sb.append("&puid=").append(CfgUtil.getPuid());
		sb.append("&ver=").append(CfgUtil.getVer());
		sb.append("&prize_show=").append("1");
		sb.append("&vcode=").append(CfgUtil.getVcode());
		sb.append("&ta=").append(CfgUtil.getTa());
		sb.append("&aid=").append(CfgUtil.getAid());
		return sb.toString();
	}



	/***
	 * 把配置参数置入到Bundle中
	 * @param mCx
	 * @param bundle
	 */

	public static void  putCfgParams(Context mCx,Bundle bundle){
		bundle.putString("cid", CfgUtil.getCid());
		// The CCid value is sent as "ccid" here but as "did" in buildQueryString.
		bundle.putString("ccid", CfgUtil.getCCid());
		bundle.putString("puid", CfgUtil.getPuid());
		bundle.putString("ver", CfgUtil.getVer());
		bundle.putString("vcode", CfgUtil.getVcode());

		bundle.putString("ta", CfgUtil.getTa());
		bundle.putString("aid", CfgUtil.getAid());
		bundle.putString("prize_show","1");
	}

	/**
	 * 存储ccid cid ver
	 * @param mCx
	 * @param cid
	 * @param ccid
	 * @param ver
	 */
	public static void saveUserInfo(Context mCx,String cid,String ccid,String ver){
		// Writes through SharedPreferencesUtils' own prefs name and keys, not through this class's
		// fields.
		SharedPreferencesUtils.putString(mCx, SharedPreferencesUtils.prefsName, SharedPreferencesUtils.keyCcid, ccid);
		SharedPreferencesUtils.putString(mCx, SharedPreferencesUtils.prefsName, SharedPreferencesUtils.keyVer, ver);
		SharedPreferencesUtils.putString(mCx, SharedPreferencesUtils.prefsName,SharedPreferencesUtils.keyCid, cid);
	}


	/**
	 * 根据当月日期判断是否是新的一天
	 * @param mCx
	 * @return
	 */

	public static boolean isNewDay(Context mCx){
		Time time = new Time();
		time.setToNow();
		int monthDay = time.monthDay;


		// The default 0 is never a day of the month, so the first call ever returns true.
		int day_old = SharedPreferencesUtils.getInt(mCx, SharedPreferencesUtils.prefsName, keyGameCenterDate, 0);

		// Only the day of the month is compared. A value stored on January 5 makes the call on
		// February 5 return false.
		boolean isNewDay_tag = monthDay != day_old ? true : false;
				
				// Today is stored on every call, so a second call on the same day returns false.
				SharedPreferencesUtils.putInt(mCx, SharedPreferencesUtils.prefsName,keyGameCenterDate, monthDay);
		return isNewDay_tag;
	}



}
