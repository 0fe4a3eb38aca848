package com.zalnera.android.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalnera.android.data.dac.DacBaseInfo;
import com.zalnera.android.data.database.DACDatabaseHelper;
import com.zalnera.android.data.report.ReportInfo;
import com.zalnera.android.data.stats.StatisticsRecord;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A statistics report (PPTVApplication's resume record) reaches the server; one that fails is kept and sent with the next. */
@RunWith(RobolectricTestRunner.class)
public class ContentRecordManagerTest {

	private static int reports() throws Exception {
		JSONArray r = Data.json("data").optJSONArray("reports");
		return r == null ? 0 : r.length();
	}

	private static void waitFor(int count) throws Exception {
		for (int i = 0; i < 100 && reports() < count; i++) {
			Thread.sleep(50);
		}
	}

	private static void waitQueued(Context context, int count) throws Exception {
		for (int i = 0; i < 100 && DACDatabaseHelper.getInstance(context).getDAC().size() < count; i++) {
			Thread.sleep(50);
		}
	}

	@Test
	public void reportIsSentAndAFailedOneIsSentAgain() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		LocalServer.start();
		DacBaseInfo base = new ReportInfo();
		StatisticsRecord record = new StatisticsRecord(base);
		record.type = "5";
		record.status = "1";
		int before = reports();
		ContentRecordManager.getInstance(context).record(record);
		waitFor(before + 1);
		assertEquals(before + 1, reports());
		assertEquals("1", Data.json("data").getJSONArray("reports").getJSONObject(before).getString("A"));

		LocalServer.stop();
		ContentRecordManager.getInstance(context).record(record);
		waitQueued(context, 1);
		assertEquals(1, DACDatabaseHelper.getInstance(context).getDAC().size());
		// a resend that fails too keeps the queued one
		StatisticsRecord other = new StatisticsRecord(base);
		other.type = "5";
		other.status = "2";
		ContentRecordManager.getInstance(context).record(other);
		waitQueued(context, 2);
		assertEquals(2, DACDatabaseHelper.getInstance(context).getDAC().size());

		LocalServer.start();
		ContentRecordManager.getInstance(context).record(record);
		waitFor(before + 4);
		assertEquals(before + 4, reports());
	}
}
