package com.zalnera.android.data;

import android.content.Context;

import com.zalnera.android.data.handler.BaseXmlHandler;

/**
 * 数据服务初始化: holds the application context the data layer's requests run with.
 */
public class DataService2 {
	private static final DataService2 instance = new DataService2();

	private Context context;

	private DataService2() {
	}

	public static DataService2 getInstance() {
		return instance;
	}

	/**
	 * Called once when the app starts: the handlers' requests use this context for their timeout,
	 * connection and failure reports.
	 */
	public void init(Context appContext) {
		context = appContext.getApplicationContext();
		BaseXmlHandler.appContext = context;
	}

	public Context getContext() {
		return context;
	}
}
