package com.zalnera.android.data.model;

/**
 * The statistics record of one play (how long it took, whether it failed), reported to the
 * statistics server through ContentRecordManager.
 */
public class PlayStatsRecord extends DACWatch {

	/** The play starts now. */
	public void markStart() {
		start();
	}

	public void setFailed(boolean failed) {
		setSucceed(!failed);
	}
}
