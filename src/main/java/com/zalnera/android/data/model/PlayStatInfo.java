package com.zalnera.android.data.model;


/**
 * The statistics of the app's use (login and play minutes, verification) saved for the server.
 */
public class PlayStatInfo extends ChannelInfo {

	private static final long serialVersionUID = 1L;

	public String currentTime;
	public String expiredTime;
	public String loginMinutes;
	public String playCount;
	public String playMinutes;
	public String status;
	public String username;
	public String uuid;
	public String verifyType;
	public String version;

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}

	public void setLoginMinutes(String loginMinutes) {
		this.loginMinutes = loginMinutes;
	}

	public void setPlayCount(String playCount) {
		this.playCount = playCount;
	}

	public void setPlayMinutes(String playMinutes) {
		this.playMinutes = playMinutes;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
