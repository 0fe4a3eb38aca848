/*
 * Carries the Android context, plus the H5 page title and URL, handed to each web component
 * method.
 */
package com.zalnera.androidphone.web;

import android.app.Activity;
import android.content.Context;

/**
 * web组件上下文环境
 */
public class WebComponentContext {

	public Context context;
	
	/** h5页面的标题 */
	public String title;
	
	/** h5页面的url */
	public String pageUrl;
	
	/**
	 * Leaves context null, so it must be assigned before components read context.context.
	 */
	public WebComponentContext() {}
	
	public WebComponentContext(Activity activity) {
		this.context = activity;
	}
}
