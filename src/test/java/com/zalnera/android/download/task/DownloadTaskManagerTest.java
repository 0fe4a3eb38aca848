package com.zalnera.android.download.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zalnera.android.data.model.AppDownloadItem;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** A game from the recommendations: its apk is fetched, then a tap on it hands the file to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskManagerTest {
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

	@Test
	public void gameApkIsFetchedAndOpenedInTheInstaller() throws Exception {
		AppDownloadItem game = new AppDownloadItem();
		game.setId("g1");
		game.setName("星际战舰");
		game.setPackageName("com.example.starship");
		game.setDownloadUrl("http://download.video.example/apps/game_star.apk");
		game.type = "game";
		assertNull(DownloadTaskManager.getDownloadInfo(app, "星际战舰"));

		int id = (int) DownloadTaskManager.addDownload(app, game);
		DownloadManager manager = DownloadManager.getInstance(app);
		long end = System.currentTimeMillis() + 10000;
		while (manager.getTask(id).mControl != DownloadInfo.CONTROL_FINISH && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		DownloadInfo info = DownloadTaskManager.getDownloadInfo(app, "星际战舰");
		assertNotNull(info);
		assertEquals(393216, new File(info.mFileName).length());
		android.app.Notification told = shadowOf((android.app.NotificationManager) app.getSystemService(
				Context.NOTIFICATION_SERVICE)).getNotification(0x4400 + id);
		assertEquals("星际战舰", shadowOf(told).getContentTitle());
		assertEquals("下载完成", shadowOf(told).getContentText());

		DownloadTaskManager.setControl(app, id, "3");
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
