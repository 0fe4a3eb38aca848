package com.zalnera.androidphone.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** A local video opened from the downloads' local tab plays in the player screen, as long as its metadata says. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerLocalFileTest {

	@Test
	public void localFilePlays() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File file = new File(app.getFilesDir(), "trip.mp4");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[65536 * 30]);
		out.close();
		ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "31000");
		// The intent of the local tab's item click (LocalItemClickListener.openLocalItem).
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file), app, VideoPlayerFragmentActivity.class)
				.putExtra("view_from", -1).putExtra("local_video_id", 7L);
		VideoPlayerFragmentActivity player = Robolectric.buildActivity(VideoPlayerFragmentActivity.class, intent).setup().get();
		for (int i = 0; i < 30; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		VideoPlayerFragment fragment = (VideoPlayerFragment) player.getSupportFragmentManager().findFragmentById(R.id.container);
		assertTrue(fragment.isPlaying());
		assertTrue(fragment.getCurrentPosition() > 1000);
		assertNotNull(MainFragmentActivityTest.find(player.getWindow().getDecorView(), "00:00:31"));
	}
}
