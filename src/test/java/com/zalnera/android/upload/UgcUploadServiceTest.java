package com.zalnera.android.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.upload.ugc.UgcUploadService;
import com.zalnera.android.upload.videocrop.CropStatus;
import com.zalnera.android.upload.videocrop.VideoCropDao;
import com.zalnera.android.upload.videocrop.VideoCropRequest;
import com.zalnera.android.upload.videocrop.VideoCropService;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.videorecoder.util.VideoFile;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** A recorded song: cropped to a square first, then uploaded, titled and committed to its area (as the upload screen asks). */
@RunWith(RobolectricTestRunner.class)
public class UgcUploadServiceTest {
	private Application app;
	private File video;

	@Before
	public void setUp() throws Exception {
		Data.reset();
		LocalServer.start();
		app = RuntimeEnvironment.getApplication();
		video = new File(app.getFilesDir(), "record/song.mp4");
		video.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(video);
		out.write(new byte[20000]);
		out.close();
	}

	/** Runs the services the app started, one intent at a time, delivering their broadcasts in between. */
	private void runStartedServices() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			if (name.equals(VideoCropService.class.getName())) {
				Robolectric.buildIntentService(VideoCropService.class, intent).create().handleIntent();
			} else if (name.equals(UgcUploadService.class.getName())) {
				Robolectric.buildIntentService(UgcUploadService.class, intent).create().handleIntent();
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Refused while logged out, the upload is kept; once logged in, the same request goes through to the end. */
	@Test
	public void recordedVideoIsCroppedThenUploadedOnceLoggedIn() throws Exception {
		VideoFile file = new VideoFile(video.getPath());
		file.setSize(1280, 720);
		file.setDuration(5000);
		VideoCropService.addCropRequest(app, new VideoCropRequest(file));
		AbstractUploadService.addUploadRequest(app, new UploadRequest(video.getPath(), "我的歌", "7"), UgcUploadService.class);
		runStartedServices();

		assertEquals(CropStatus.COMPLETED.getCode(), VideoCropDao.getInstance(app).queryStatus(video.getPath()));
		JSONObject uploads = Data.json("download").optJSONObject("uploads");
		assertTrue("nothing reached the server", uploads == null || uploads.length() == 0);
		UploadRequest kept = AbstractUploadService.hasNotUploadRequested(app);
		assertTrue((kept.getUploadStatus() & UploadStatus.ERROR.getCode()) != 0);

		AccountPreferences.setUsername(app, "tester");
		AccountPreferences.setLoginToken(app, "token-1");
		AbstractUploadService.addUploadRequest(app, new UploadRequest(video.getPath(), "我的歌", "7"), UgcUploadService.class);
		runStartedServices();

		JSONObject upload = Data.json("download").getJSONObject("uploads").getJSONObject("u1");
		assertTrue(upload.getBoolean("committed"));
		assertEquals("7", upload.getString("area"));
		assertEquals("我的歌", upload.getString("title")); // the song name sent with the commit
		assertEquals(20000, upload.getInt("size"));
		UploadRequest stored = UploadDatabase.getInstance(app).getUploadRequest(video.getPath(), null);
		assertEquals(UploadStatus.COMPLETED.getCode(), stored.getUploadStatus());
	}

	/** Two recordings queued on a phone without ARMv7, where no crop runs and each file is just marked done: both end COMPLETED and the crop pass stops. */
	@Test(timeout = 60000)
	public void twoQueuedRecordingsBothCompleteWithoutArmV7() throws Exception {
		ShadowBuild.setSupportedAbis(new String[] {"x86_64"});
		final File[] videos = {new File(video.getParentFile(), "first.mp4"), new File(video.getParentFile(), "second.mp4")};
		for (File f : videos) {
			FileOutputStream out = new FileOutputStream(f);
			out.write(new byte[20000]);
			out.close();
			VideoFile file = new VideoFile(f.getPath());
			file.setSize(1280, 720);
			file.setDuration(5000);
			VideoCropService.addCropRequest(app, new VideoCropRequest(file));
		}
		// The timeout only interrupts this thread, which the crop loop never checks; so if the pass is still
		// going after 15 s, the queued files are removed, which ends it (rows whose file is gone are not returned).
		Thread watchdog = new Thread(() -> {
			try {
				Thread.sleep(15000);
			} catch (InterruptedException done) {
				return;
			}
			for (File f : videos) {
				f.delete();
			}
		});
		watchdog.start();
		runStartedServices();
		watchdog.interrupt();

		for (File f : videos) {
			int status = VideoCropDao.getInstance(app).queryStatus(f.getPath());
			VideoCropDao.getInstance(app).deleteRequest(f.getPath()); // no row left queued for the next test
			assertEquals(f.getName(), CropStatus.COMPLETED.getCode(), status);
		}
	}

	/** The upload's requests to the app's own addresses, which carry the login token and user name, go over https. */
	@Test
	public void tokenGoesToTheUploadServersOverHttps() throws Exception {
		AccountPreferences.setUsername(app, "tester");
		AccountPreferences.setLoginToken(app, "token-1");
		VideoFile file = new VideoFile(video.getPath());
		file.setSize(1280, 720);
		file.setDuration(5000);
		VideoCropService.addCropRequest(app, new VideoCropRequest(file));
		AbstractUploadService.addUploadRequest(app, new UploadRequest(video.getPath(), "我的歌", "7"), UgcUploadService.class);
		String asked = LoginFlow.addressesAsked(this::runStartedServices).toString();

		assertTrue(Data.json("download").getJSONObject("uploads").getJSONObject("u1").getBoolean("committed"));
		for (String address : new String[] {"ugc.api.video.example/init_upload", "ugc.api.video.example/video_update", "api.share.video.example/api/cimmit_video/"}) {
			assertTrue(asked, asked.contains("https://" + address));
			assertFalse(asked, asked.contains("http://" + address));
		}
	}
}
