package com.zalnera.android.download.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The download engine: files come from the replacement server; the rules of the mobile network, pause and delete. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
	private static final String FILE = "http://media.video.example/1001_ft1.mp4";
	private static final int FILE_SIZE = 524288;
	private Application app;
	private DownloadManager manager;
	private final List<String> events = new ArrayList<String>();

	private final IDownloadListener listener = new IDownloadListener.SimpleOnDownloadListener() {
		@Override
		public void onSuccess(int taskId) {
			events.add("success " + taskId);
		}

		@Override
		public void onFailure(int taskId, int errorType) {
			events.add("failure " + taskId + " " + errorType);
		}

		@Override
		public void onDelete(int taskId) {
			events.add("delete " + taskId);
		}
	};

	@Before
	public void setUp() {
		Data.reset();
		LocalServer.start();
		app = RuntimeEnvironment.getApplication();
		final File dir = new File(app.getFilesDir(), "downloads");
		DownloadManager.setConfig(new IDownloadConfig() {
			@Override
			public String getStorageDirectory(Context context) {
				return dir.getAbsolutePath();
			}

			@Override
			public boolean isMobileDownloadEnabled(Context context) {
				return ConfigUtil.isMobileDownloadEnabled(context);
			}

			@Override
			public String getVideoUrl(Context context, DownloadInfo info) {
				return null;
			}
		}, android.R.drawable.stat_sys_download, null);
		setNetwork(ConnectivityManager.TYPE_WIFI);
		manager = DownloadManager.getInstance(app);
	}

	private void setNetwork(int type) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
				true, NetworkInfo.State.CONNECTED));
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private DownloadInfo video(String uri) {
		DownloadInfo info = new DownloadInfo();
		info.mUri = uri;
		info.mTitle = "星际远航";
		info.mMimeType = "video/mp4";
		info.videoId = 1001;
		info.ft = 1;
		return info;
	}

	private Callable<Boolean> control(final int id, final int control) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				DownloadInfo info = manager.getTask(id);
				return info != null && info.mControl == control;
			}
		};
	}

	@Test
	public void fileIsFetchedAndListedAsDownloaded() throws Exception {
		final int id = (int) manager.addTask(video(FILE), listener);
		waitFor(control(id, DownloadInfo.CONTROL_FINISH));
		// the worker thread sends it just after it marks the task finished
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (Intent intent : shadowOf(app).getBroadcastIntents()) {
					if (DownloadManager.ACTION_COMPLETE.equals(intent.getAction())) {
						return true;
					}
				}
				return false;
			}
		});

		DownloadInfo done = manager.getTask(id);
		assertEquals(FILE_SIZE, new File(done.mFileName).length());
		assertEquals(FILE_SIZE, done.mCurrentBytes);
		assertEquals(1, DownloadHelper.getDownloadedNum(app));
		assertEquals(0, manager.getAllTasks("video").size());
		assertTrue(events.contains("success " + id));
		android.app.Notification told = shadowOf((android.app.NotificationManager) app.getSystemService(
				Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("星际远航", shadowOf(told).getContentTitle());
		assertEquals("下载完成", shadowOf(told).getContentText());
	}

	@Test
	public void mobileNetworkHoldsTheTaskUntilWifi() throws Exception {
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		assertFalse("mobile downloads are off", DownloadHelper.check(app, true, false, null, null, false));

		int id = (int) manager.addTask(video(FILE), listener);
		waitFor(control(id, DownloadInfo.CONTROL_WAIT_WIFI));

		setNetwork(ConnectivityManager.TYPE_WIFI);
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		waitFor(control(id, DownloadInfo.CONTROL_FINISH));
	}

	@Test
	public void resumedTaskGoesOnFromItsPartialFile() throws Exception {
		File partial = new File(app.getFilesDir(), "downloads/partial.mp4");
		partial.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(partial);
		out.write(new byte[1000]);
		out.close();
		DownloadInfo info = video(FILE);
		info.mFileName = partial.getAbsolutePath();
		info.mControl = DownloadInfo.CONTROL_PAUSE;
		int id = (int) manager.addTask(info, listener);
		Thread.sleep(200);
		assertEquals("added paused, it waits", DownloadInfo.CONTROL_PAUSE, manager.getTask(id).mControl);

		manager.resumeTask(id);
		waitFor(control(id, DownloadInfo.CONTROL_FINISH));
		assertEquals(FILE_SIZE, partial.length());
	}

	@Test
	public void deletedTaskLosesItsRecordAndFile() throws Exception {
		File partial = new File(app.getFilesDir(), "downloads/gone.mp4");
		partial.getParentFile().mkdirs();
		new FileOutputStream(partial).close();
		DownloadInfo info = video(FILE);
		info.mFileName = partial.getAbsolutePath();
		info.mControl = DownloadInfo.CONTROL_PAUSE;
		int id = (int) manager.addTask(info, listener);

		manager.deleteTask(id, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(manager.getTask(id));
		assertFalse(partial.exists());
		assertTrue(events.contains("delete " + id));
	}

	@Test
	public void fileTheServerDoesNotHaveFails() throws Exception {
		final int id = (int) manager.addTask(video("http://media.video.example/nothing.mp4"), listener);
		waitFor(control(id, DownloadInfo.CONTROL_ERROR));
		// the worker thread posts it just after it marks the task failed
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return events.toString().contains("failure " + id + " ");
			}
		});
		assertTrue(events.contains("failure " + id + " " + DownloadManager.ERROR_NETWORK));
	}
}
