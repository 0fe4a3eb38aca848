package com.zalnera.android.data.model;

/**
 * A tip as the tips API answers it: the answer's flag and message, and the tip.
 */
public class TipApi extends TipInfo {

	private static final long serialVersionUID = 1L;

	private int flag;
	private String message;
	private TipApiResult result;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public TipApiResult getResult() {
		return result;
	}

	public void setResult(TipApiResult result) {
		this.result = result;
	}
}
