package com.zalnera.androidphone.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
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

/** The local tab (opened by the "cache/local" link) lists the videos of 5 s or more that the media scan puts in the device's media store (from any folder); a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideosTabTest {

	@Test
	public void videosOnStorageAreListedAndPlayFromTheList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File movie = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/holiday.mp4");
		movie.getParentFile().mkdirs();
		new FileOutputStream(movie).close();
		File clip = new File(movie.getParentFile(), "clip.mp4");
		new FileOutputStream(clip).close();
		ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
		File trip = new File(movie.getParentFile(), "trip.mp4");
		new FileOutputStream(trip).close();
		ShadowMediaMetadataRetriever.addMetadata(trip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "47000");

		Intent link = new Intent(app, DownloadListActivity.class).setAction("ACTION_LINK").putExtra("tab", 2);
		DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class, link).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, activity.currentTab);
		ListView list = (ListView) activity.localController.getView().findViewById(R.id.download_list);
		assertEquals("the videos and not the clip under 5 s", 2, list.getAdapter().getCount());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 1);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayerFragmentActivity.class.getName(), play.getComponent().getClassName());
		boolean first = Uri.fromFile(movie).equals(play.getData()); // the store lists the newest first, in the scan's order
		assertTrue(first || Uri.fromFile(trip).equals(play.getData()));
		// the tapped video plays itself, not the row after it: the player shows its length (10 s for the empty file)
		VideoPlayerFragmentActivity player = Robolectric.buildActivity(VideoPlayerFragmentActivity.class, play).setup().get();
		for (int i = 0; i < 30; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertNotNull(MainFragmentActivityTest.find(player.getWindow().getDecorView(), first ? "00:00:10" : "00:00:47"));
	}
}
