package com.zalnera.android.data.dac;

import android.os.Bundle;

import com.zalnera.android.network.HttpUtils;

	class StatisticsSendTask implements Runnable {
		private StringBuffer content;

		StatisticsSendTask(StringBuffer content) {
			this.content = content;
		}

		@Override
		public void run() {
			// A null content makes toString throw. Trimming keeps surrounding whitespace out of
			// the request.
			HttpUtils.sendRequest(content.toString().trim(), (Bundle) null);
		}
	}
