package com.zalnera.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The player layer over the media engine's stand-in: prepare, play, pause, seek and completion as the clock runs. */
@RunWith(RobolectricTestRunner.class)
public class BaseVideoViewTest {
	private final List<String> events = new ArrayList<String>();

	private static void run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private BaseVideoView view() {
		BaseVideoView view = new BaseVideoView(RuntimeEnvironment.getApplication());
		view.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				events.add("prepared " + mp.getDuration());
			}
		});
		view.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				events.add("completed");
			}
		});
		view.setOnErrorListener(new OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				events.add("error");
				return true;
			}
		});
		return view;
	}

	@Test
	public void localFilePlaysPausesSeeksAndCompletes() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "video.mp4");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[65536 * 20]);
		out.close();
		BaseVideoView view = view();
		view.openVideo(null, Uri.fromFile(file));
		assertTrue(view.isPreparing());
		run(1000);
		assertEquals("prepared 20000", events.get(0));

		assertTrue(view.play());
		run(3000);
		assertEquals(3000, view.getCurrentPosition(), 600);
		view.pause();
		run(2000);
		assertTrue(view.isPaused());
		assertEquals(3000, view.getCurrentPosition(), 600);

		view.seekTo(18000, false);
		view.resume();
		run(3000);
		assertEquals("completed", events.get(events.size() - 1));
		assertFalse(view.isPlaying());
	}

	@Test
	public void missingFileReportsAnError() {
		BaseVideoView view = view();
		view.openVideo(FullPlayer.class, Uri.fromFile(new File("/no/such/video.mp4")));
		run(1000);
		assertEquals("error", events.get(0));
		assertFalse(view.isValid());
	}

	@Test
	public void pausedByItsOwnerItWaits() {
		BaseVideoView view = view();
		view.openVideo(null, Uri.parse("http://media.video.example/1001_ft1.mp4"));
		run(1000);
		view.setPaused(true);
		assertFalse("a dialog holds the play", view.play());
		view.resume();
		assertTrue(view.isPlaying());
	}
}
