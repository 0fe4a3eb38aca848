package com.zalnera.androidphone.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: the widget is redrawn from the cached lists and the service, its update done, stops.
 */
class NewsHandler extends Handler {

	private final NewsService service;

	NewsHandler(NewsService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			WidgetNew.updateWidgets(service);
			service.stopSelf();
		}
	}
}
