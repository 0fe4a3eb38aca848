/*
 * Packages one log report as a Runnable: the constructor stores the service and three arguments,
 * and run passes them to reportLog.
 */
package com.zalnera.android.data;

import com.zalnera.android.data.dac.DacBaseInfo;
import com.zalnera.dac.logclient.DataLogSource;

class DACReportTask implements Runnable {
	
	private final DacBaseInfo info;
	private final DataLogSource source;
	private final String requestParam;
	DACReportTask(DACService service, DacBaseInfo info, DataLogSource source,
			String requestParam) {
		super();
		this.service = service;
		this.info = info;
		this.source = source;
		this.requestParam = requestParam;
	}
	final DACService service;
	/**
	 * Each run repeats the same report with the same stored arguments.
	 */
	@Override public void run() {
		service.reportLog(info, source, requestParam);
	}
}
