package com.zalnera.androidphone.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** An episode picked in a series (opened from a search result) is downloaded, told by its notification, and listed. */
@RunWith(RobolectricTestRunner.class)
public class DownloadSeriesSelectActivityTest {

	private static AdapterView<?> findList(View v) {
		if (v instanceof AdapterView && ((AdapterView<?>) v).getCount() > 0) {
			return (AdapterView<?>) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				AdapterView<?> found = findList(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void pickedEpisodeIsDownloadedToldAndListed() throws Exception {
		Data.reset();
		LocalServer.start();
		Application app = RuntimeEnvironment.getApplication();
		DownloadManager.getInstance(app).deleteAllTasks("video", false); // as on a new install
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		// as the series button of a search result opens it
		DownloadSeriesSelectActivity activity = Robolectric.buildActivity(DownloadSeriesSelectActivity.class,
				new Intent(app, DownloadSeriesSelectActivity.class).putExtra("channel_vid", 2001L)).setup().get();
		AdapterView<?> episodes = null;
		long end = System.currentTimeMillis() + 10000;
		while (episodes == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			episodes = findList(activity.findViewById(R.id.download_view));
			Thread.sleep(20);
		}
		assertNotNull("the series' episodes are shown", episodes);
		episodes.performItemClick(episodes.getAdapter().getView(0, null, episodes), 0, 0);
		activity.findViewById(R.id.begin_download_text).performClick();

		int id = DownloadHelper.getDownloadIDByVideo(app, null, 2001);
		assertTrue("the episode became a task", id > 0);
		DownloadManager manager = DownloadManager.getInstance(app);
		while (manager.getTask(id).mControl != DownloadInfo.CONTROL_FINISH && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(DownloadInfo.CONTROL_FINISH, manager.getTask(id).mControl);

		Notification told = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0x4400 + id);
		assertEquals("下载完成", shadowOf(told).getContentText());
		Intent list = shadowOf(told.contentIntent).getSavedIntent();
		DownloadListActivity downloads = Robolectric.buildActivity(DownloadListActivity.class, list).setup().get();
		downloads.selectTab(0);
		shadowOf(Looper.getMainLooper()).idle();
		ListView downloaded = (ListView) downloads.downloadingController.getView().findViewById(R.id.download_list);
		Cursor first = (Cursor) downloaded.getAdapter().getItem(0);
		assertEquals(id, first.getInt(first.getColumnIndexOrThrow("_id")));
	}
}
