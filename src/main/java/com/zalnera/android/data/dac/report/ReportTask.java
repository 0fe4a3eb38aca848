/*
 * Runnable that builds the report's parameters only when it runs and sends them as a GET to the
 * report endpoint, ignoring the response.
 */
package com.zalnera.android.data.dac.report;

import com.zalnera.android.network.HttpUtils;

class ReportTask implements Runnable {

	private final BaseReport report;

	ReportTask(BaseReport report) {
		this.report = report;
	}

	@Override
	public void run() {
		String url = "http://report.example/search/1.html";
		HttpUtils.httpGets(url, report.buildParams());
	}
}
