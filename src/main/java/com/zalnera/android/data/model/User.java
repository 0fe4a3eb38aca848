package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A user of the passport (profile as the login services give it).
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean VIP;
	public String birthday;
	public String city;
	public int errorCode;
	public long experience;
	public String facePic;
	public String gender;
	public boolean isMailBound;
	public boolean isPhoneBound;
	public boolean isYearVip;
	public String level;
	public String loginResult;
	public String mail;
	public String message;
	public String nickName;
	public String phoneNum;
	public String province;
	public String score;
	public String syncStatus;
	public String token;
	public String userName;
	public int vIPType;
	public String validDate;

	public void setVIP(boolean VIP) {
		this.VIP = VIP;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSyncStatus(String syncStatus) {
		this.syncStatus = syncStatus;
	}

	public void setVIPType(int vIPType) {
		this.vIPType = vIPType;
	}

	/** The answer of a registration. */
	public static class RegisterResult implements java.io.Serializable {
		private static final long serialVersionUID = 1L;

		public int registerStatus;
		public String message;

		public void setRegisterStatus(int registerStatus) {
			this.registerStatus = registerStatus;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}
}
