package com.zalnera.android.data.vip;

/**
 * The state of a VIP, single-film or reward order as the order query gives it: status 1 is paid, then
 * endTime is the end of what was bought.
 */
public class VipInfo {
	private int status;
	private String endTime;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
