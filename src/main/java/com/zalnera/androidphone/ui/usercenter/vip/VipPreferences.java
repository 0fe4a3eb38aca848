/*
 * Lazily created singleton that reads and writes two preference values through PreferencesUtils:
 * the long fromvid and the string aid. The order and verification tasks send these as cid and aid.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.content.Context;

import com.zalnera.android.util.PreferencesUtils;

/**
 * VIP相关数据保存类，一些固定信息放在preference
 */
public class VipPreferences {
	private final String key = "fromvid";
	
	private static VipPreferences instance = null;
	private static Object lock = new Object();
	
	public static VipPreferences getInstance() {
		// The outer check skips the lock once the instance exists; the inner check stops two
		// threads from each creating an instance.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new VipPreferences();
				}
			}
		}
		return instance;
	}
	
	public VipPreferences() {}
	
	
	/**
	 * 获取上次的fromvid
	 * @return 未保存时为0
	 */
	public long getFromVid(Context context) {
		return PreferencesUtils.getPreference(context, key, key, (long) 0);
	}
	
	/**
	 * 设置新的fromvid
	 */
	public void setFromVid(Context context, long number) {
		PreferencesUtils.setPreferences(context, key, key, number);
	}
	
	public void setAid(Context context, String aid) {
		PreferencesUtils.setPreferences(context, "aid", "aid", aid);
	}
	
	/**
	 * 重置fromvid为0
	 */
	public void clearFromVid(Context context) {
		PreferencesUtils.setPreferences(context, key, key, 0L);
	}
	
	public String getFromVidString(Context context) {
		long fromVid = VipPreferences.getInstance().getFromVid(context);
		// A stored 12345 becomes "12345", while an unset or cleared value of 0 becomes "".
		return fromVid != 0 ? fromVid+"" : "";
	}
	
	public String getAid(Context context) {
		return PreferencesUtils.getPreference(context, "aid", "aid", "");
	}
	
	public void clearAid(Context context) {
		// After this, getAid returns "" just as it does for an aid that was never set.
		PreferencesUtils.setPreferences(context, "aid", "aid", "");
	}
}
