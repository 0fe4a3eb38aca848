package com.zalnera.android.data.social.model;

import java.util.Map;

/**
 * The answer of a ThirdPartyCheckParams: for each network user the account name here, and the follow
 * relation of the asking account to it.
 */
public class ThirdPartyCheckResult {
	private String userName;
	private Map<String, String> thirdUsers;
	private Map<String, Integer> relations;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Map<String, String> getThirdUsers() {
		return thirdUsers;
	}

	public void setThirdUsers(Map<String, String> thirdUsers) {
		this.thirdUsers = thirdUsers;
	}

	public Map<String, Integer> getRelations() {
		return relations;
	}

	public void setRelations(Map<String, Integer> relations) {
		this.relations = relations;
	}
}
