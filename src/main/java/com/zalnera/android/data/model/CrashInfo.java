/*
 * Holds a flag string and a message, with msg starting as "" and flg as null until set.
 */
package com.zalnera.android.data.model;

public class CrashInfo {

	public String getFlg() {
		return flg;
	}
	public String getMsg() {
		return msg;
	}
	public void setFlg(String flg) {
		this.flg = flg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	private String flg;//0表示以后不提示，1表示提示更新toast，2表示弹出更新对话框，3强制升级
	private String msg="";
}
