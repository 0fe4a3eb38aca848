package com.zalnera.android.data;

import android.content.Context;

import com.zalnera.android.data.dac.DacBaseInfo;
import com.zalnera.android.data.model.DACWatch;
import com.zalnera.android.data.report.FollowItem;

/**
 * 统计上报: sends each report to the statistics server through DACService (a report that fails is
 * stored and sent again with the next one), and keeps the request timings.
 */
public class ContentRecordManager {
	private final Context context;

	private ContentRecordManager(Context context) {
		this.context = context;
	}

	public static ContentRecordManager getInstance(Context context) {
		return new ContentRecordManager(context.getApplicationContext());
	}

	/** The duration of one request of the given function, for the average sent at exit. */
	public static void addRecord(int function, DACWatch watch) {
		DACService.recordWatchDuration(function, watch);
	}

	public static void save(int function, DACWatch watch) {
		addRecord(function, watch);
	}

	public void submit(DacBaseInfo report) {
		DACService.create(context).report(report);
	}

	public void record(DacBaseInfo report) {
		submit(report);
	}

	public void saveRecord(DacBaseInfo report) {
		submit(report);
	}

	public void sendRequest(DacBaseInfo report) {
		submit(report);
	}

	public void addRecord(DacBaseInfo report) {
		submit(report);
	}

	public void addFollowItem(FollowItem item) {
		submit(item);
	}

	/** The page of the item was opened: reported with opened=1. */
	public void markOpened(FollowItem item) {
		item.opened = "1";
		submit(item);
	}
}
