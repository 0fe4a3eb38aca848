package com.zalnera.android.data.model;

import com.zalnera.android.network.ParseUtil;

import java.io.Serializable;

/**
 * The passport's answer to a login (AccountManager.parseLoginResult) and the user's profile, VIP
 * and binding details added to it afterwards; AccountManager.saveLoginResult keeps it in
 * AccountPreferences. errorCode 0 is success.
 */
public class LoginResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public int errorCode;
	public String message;
	/** The answer's text as received. */
	public String rawResponse;

	public String token;
	public String username;
	public String loginName;
	private String password;
	public int status;
	public long time;
	public long loginTime;
	public long expiredTime;
	private int epgOpenStatus;

	public String nickname;
	public int nicknameStatus;
	public String pendingNickname;
	public String facePic;
	public int facePicStatus;
	public String pendingFacePic;
	public String avatarUrl;
	public String gender;
	public String province;
	public String city;
	public String birthday;
	public long experience;
	private int level;
	private long score;
	public long thirdPartExperience;
	public long thirdPartLevel;

	public boolean isVip;
	public boolean isYearVip;
	public boolean yearVip;
	public boolean tvip;
	public String vipStatus;
	public int vipType;
	public boolean vipValid;
	public String vipValidDate;

	public String mail;
	public boolean mailBound;
	public String phone;
	public boolean phoneBound;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setStatus(String status) {
		this.status = ParseUtil.parseInt(status);
	}

	public int getEpgOpenStatus() {
		return epgOpenStatus;
	}

	public void setExperience(String experience) {
		this.experience = ParseUtil.parseLong(experience);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = ParseUtil.parseInt(level);
	}

	public long getScore() {
		return score;
	}

	public void setVipType(int vipType) {
		this.vipType = vipType;
	}

	public void setVipValid(boolean vipValid) {
		this.vipValid = vipValid;
	}
}
