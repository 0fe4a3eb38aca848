/*
 * Holds the login, client and keyword fields shared by every search log event, and turns them into
 * an Android Bundle with short string keys. Subclasses override toBundle, call this version first,
 * and then append their own keys through putParam. putParam drops any null or empty value, so
 * absent fields never appear in the bundle.
 */
package com.zalnera.android.data.dac.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;

/**
 * 记录状态参数
 *
 */
public class BaseParam {

	private String puid;		//匿名标识ID
	private String vip;			//当前用户vip身份
	private String uid;			//用户UID
	private String ut;			//用户身份令牌
	private String sv;			//客户端版本
	private String platform;	//平台信息

	protected String keyword;		//用户输入的关键字
	protected String action;		//行为标识
	protected String p_action;		//页面行为明细标识
	
	/**
	 * 仅在 bundle 非空且 key、value 均非空时写入
	 */
	protected static void putParam(Bundle bundle, String key, String value) {
		if(bundle != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			bundle.putString(key, value);
		}
	}
	
	/**
	 * Any platform value not listed in the switch keeps "unknown", so the plt key is always
	 * present in the bundle.
	 */
	private String getPlatform() {
		String p = "unknown";
		switch(DataCommon.platform) {
		case HONEY:
		case SILVERLIGHT:
		case ANDROID_TV:
		case ANDROID_TV3:
			p = "atv";
			break;
		case ANDROID_PHONE:
		case ANDROID3:
		case IPHONE3:
			p = "aph";
			break;
		case ANDROID_PAD:
			p = "apd";
			break;
		case PPBOX:
			p = "box";			
			break;
		}
		return p;
	}	
	
	protected Bundle toBundle() {
		Bundle bundle = new Bundle();
		
		//登录状态
		putParam(bundle, "puid", this.puid);
		putParam(bundle, "vip", this.vip);		
		putParam(bundle, "uid", this.uid);
		putParam(bundle, "ut", this.ut);
		//客户端版本
		putParam(bundle, "sv", this.sv);
		//平台信息
		putParam(bundle, "plt", getPlatform());
		//用户输入的关键字
		putParam(bundle, "kw", keyword);
		//行为标识
		putParam(bundle, "act", action);
		//页面行为明细标识
		putParam(bundle, "context", p_action);
		
		return bundle;
	}

	public String getKw() {
		return keyword;
	}

	public void setKw(String kw) {
		this.keyword = kw;
	}
}
