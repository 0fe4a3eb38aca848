package com.zalnera.android.data.model.cibn;

import java.io.Serializable;

/**
 * A device of the CIBN service: its id and the answer's code.
 */
public class CIBNDevice implements Serializable {

	private static final long serialVersionUID = 1L;

	private String deviceId;
	public String resultCode;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
}
