package com.zalnera.android.data.dac;

import android.os.Bundle;

import com.zalnera.android.network.HttpUtils;

	class StatisticsSendTask implements Runnable {
		private StringBuffer content;

		@Override
		public void run() {
			// content must be set before run, or toString throws. Trimming keeps surrounding
			// whitespace out of the request.
			HttpUtils.sendRequest(content.toString().trim(), (Bundle) null);
		}
	}
