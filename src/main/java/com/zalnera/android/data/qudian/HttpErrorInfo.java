package com.zalnera.android.data.qudian;

/**
 * @desc : http请求出错时返回的数据信息。
 */
public class HttpErrorInfo {
	/** 状态码 */
	private int code;
	/** 错误信息 */
	private String msg;

	/**
	 * @return 返回错误码。
	 */
	public int getCode() {
		// Stays 0 until set. Unlike the other model classes, this class is not Serializable.
		return code;
	}

	/**
	 * @return 返回错误信息。
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param code
	 *            设置错误码信息。
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * 设置错误信息。
	 * 
	 * @param msg
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
