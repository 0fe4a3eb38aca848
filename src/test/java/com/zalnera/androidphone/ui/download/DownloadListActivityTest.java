package com.zalnera.androidphone.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** The download list: an episode downloaded from the play service is listed, and a tap plays its file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {
	private Application app;

	@Before
	public void setUp() {
		Data.reset();
		LocalServer.start();
		app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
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
		long end = System.currentTimeMillis() + 10000;
		while (manager.getTask(id).mControl != DownloadInfo.CONTROL_FINISH && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals("the play service gave the address", DownloadInfo.CONTROL_FINISH, manager.getTask(id).mControl);

		DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class,
				new Intent(app, DownloadListActivity.class)).setup().get();
		activity.selectTab(0);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.downloadingController.getView().findViewById(R.id.download_list);
		assertEquals(1, list.getAdapter().getCount());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, id);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayerFragmentActivity.class.getName(), play.getComponent().getClassName());
		DownloadInfo played = (DownloadInfo) play.getSerializableExtra("videoPlayer_DownloadInfo");
		assertNotNull(played);
		assertEquals(524288, new File(played.mFileName).length());
	}
}
