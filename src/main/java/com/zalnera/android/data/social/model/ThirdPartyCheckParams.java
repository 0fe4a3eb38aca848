package com.zalnera.android.data.social.model;

import android.content.Context;

import com.zalnera.android.data.passport.BaseRequest;

import java.util.List;

/**
 * Which of the given users of a social network (snsType "sina", "qqtw"...) have an account here, asked
 * for the logged-in account (appId, appToken).
 */
public class ThirdPartyCheckParams extends BaseRequest {
	private String snsType;
	private List<String> snsIds;

	public ThirdPartyCheckParams(Context context) {
		super(context);
	}

	public String getSnsType() {
		return snsType;
	}

	/** the social network */
	public void setPlatform(String snsType) {
		this.snsType = snsType;
	}

	public List<String> getSnsIds() {
		return snsIds;
	}

	/** the users' names on that network */
	public void setNames(List<String> snsIds) {
		this.snsIds = snsIds;
	}
}
