package com.zalnera.androidphone.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** The download list: a downloaded episode plays from it; a download is held, paused, resumed and deleted in it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {
	private Application app;

	@Before
	public void setUp() {
		Data.reset();
		LocalServer.start();
		app = RuntimeEnvironment.getApplication();
		setNetwork(ConnectivityManager.TYPE_WIFI);
	}

	private void setNetwork(int type) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private static void waitFor(DownloadManager manager, int id, int control) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (manager.getTask(id).mControl != control && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(control, manager.getTask(id).mControl);
	}

	/** Taps the row of task id in a tab's list (a downloading tab lists tasks, the others rows of a cursor). */
	private static void tap(DownloadListFragment tab, int id) {
		tab.refresh();
		ListView list = (ListView) tab.getView().findViewById(R.id.download_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			long rowId = row instanceof DownloadInfo ? ((DownloadInfo) row).mId
					: ((android.database.Cursor) row).getLong(((android.database.Cursor) row).getColumnIndexOrThrow("_id"));
			if (rowId == id) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, id);
				return;
			}
		}
		throw new AssertionError("task " + id + " is not listed");
	}

	/** Off Wi-Fi the task waits and a tap is refused; paused, then tapped on Wi-Fi, it finishes; then it is deleted. */
	@Test
	public void mobileRuleHoldsTheTaskThenItIsPausedResumedAndDeleted() throws Exception {
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		DownloadManager manager = DownloadManager.getInstance(app);
		DownloadInfo info = episode();
		info.channelVid = 0;
		int id = (int) manager.addTask(info, null);
		waitFor(manager, id, DownloadInfo.CONTROL_WAIT_WIFI);

		DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class,
				new Intent(app, DownloadListActivity.class)).setup().get();
		assertEquals("unfinished downloads open first", 1, activity.currentTab);
		tap(activity.downloadedController, id);
		assertEquals(app.getString(R.string.prompt_setting_mobile_download_text),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		activity.downloadedController.getView().findViewById(R.id.pause_all_button).performClick();
		waitFor(manager, id, DownloadInfo.CONTROL_PAUSE);

		setNetwork(ConnectivityManager.TYPE_WIFI);
		tap(activity.downloadedController, id);
		waitFor(manager, id, DownloadInfo.CONTROL_FINISH);
		String file = manager.getTask(id).mFileName;

		activity.selectTab(0);
		activity.findViewById(R.id.edit_btn).performClick();
		tap(activity.downloadingController, id);
		activity.findViewById(R.id.delete_button).performClick();
		assertNull(manager.getTask(id));
		assertFalse(new File(file).exists());
	}

	/** The play service gives a VIP-only film no address for a user without VIP: its download fails. */
	@Test
	public void vipFilmIsNotDownloadedWithoutVip() throws Exception {
		DownloadManager manager = DownloadManager.getInstance(app);
		DownloadInfo film = episode();
		film.videoId = 3003;
		film.ft = 2;
		int id = (int) manager.addTask(film, null);
		waitFor(manager, id, DownloadInfo.CONTROL_ERROR);
		assertNull(manager.getTask(id).mFileName);
	}

	private static DownloadInfo episode() {
		DownloadInfo info = new DownloadInfo();
		info.mTitle = "山海之间 第1集";
		info.mMimeType = "video/mp4";
		info.channelVid = 100;
		info.channelName = "山海之间";
		info.videoId = 1001;
		info.ft = 1;
		return info;
	}

	@Test
	public void downloadedEpisodeIsListedAndPlaysFromTheList() throws Exception {
		DownloadManager manager = DownloadManager.getInstance(app);
		int id = (int) manager.addTask(episode(), null);
		waitFor(manager, id, DownloadInfo.CONTROL_FINISH);

		DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class,
				new Intent(app, DownloadListActivity.class)).setup().get();
		activity.selectTab(0);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.downloadingController.getView().findViewById(R.id.download_list);
		android.database.Cursor first = (android.database.Cursor) list.getAdapter().getItem(0);
		assertEquals("the newest download comes first", id, first.getInt(first.getColumnIndexOrThrow("_id")));

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, id);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayerFragmentActivity.class.getName(), play.getComponent().getClassName());
		DownloadInfo played = (DownloadInfo) play.getSerializableExtra("videoPlayer_DownloadInfo");
		assertNotNull(played);
		assertEquals(524288, new File(played.mFileName).length());
	}

	/** Two finished episodes of one channel are one row of the list, which opens the channel's folder. */
	@Test
	public void episodesOfOneChannelOpenAsAFolder() throws Exception {
		DownloadManager manager = DownloadManager.getInstance(app);
		for (int vid : new int[] {2001, 200102}) {
			DownloadInfo info = episode();
			info.channelVid = 200;
			info.videoId = vid;
			waitFor(manager, (int) manager.addTask(info, null), DownloadInfo.CONTROL_FINISH);
		}
		DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class,
				new Intent(app, DownloadListActivity.class)).setup().get();
		activity.selectTab(0);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.downloadingController.getView().findViewById(R.id.download_list);
		android.database.Cursor first = (android.database.Cursor) list.getAdapter().getItem(0);
		assertEquals(2, first.getInt(first.getColumnIndexOrThrow("video_count")));

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(DownloadFolderActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(200, open.getIntExtra("channle_id", 0));
	}
}
