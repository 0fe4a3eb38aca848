package com.zalnera.android.data.model.page;

import com.zalnera.android.data.model.BaseModel;

import java.util.ArrayList;

public class PageResult extends BaseModel {
	public String title;
	public String url;
	public String type;
	/** Code and message of the answer (PageParser). */
	private int errorCode;
	private String message;
	
	/**
	 * Each list stays null, not empty, until something assigns it.
	 */
	public ArrayList<OverlapItem> banners;
	public ArrayList<OverlapItem> topics;
	public ArrayList<OverlapItem> posts;
	/** The page's modules, those added after them, its header tabs and the address of its next page (PageHandler). */
	public ArrayList<OverlapItem> modules;
	public ArrayList<OverlapItem> extraModules;
	public ArrayList<OverlapItem> headers;
	public String nextPageUrl;
	
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return null;
	}

}
