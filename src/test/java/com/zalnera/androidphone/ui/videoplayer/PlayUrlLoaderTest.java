package com.zalnera.androidphone.ui.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.Video;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.player.PlayerEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The play address comes from the play service; a VIP episode is refused to a user who is not VIP. */
@RunWith(RobolectricTestRunner.class)
public class PlayUrlLoaderTest {
	private final List<String> told = new ArrayList<String>();

	/** The player side of a load: what it is asked to play, and the errors it is told. */
	private final PlayLinkCallback player = new PlayLinkCallback() {
		private BoxPlayResult result;

		public void playUri(Uri uri, long position) {
			told.add("play " + uri);
		}

		public void playStream(String url, long position) {
			told.add("live " + url);
		}

		public void setPlayResult(BoxPlayResult r) {
			result = r;
		}

		public BoxPlayResult getPlayResult() {
			return result;
		}

		public void setPlayerClass(Class<? extends PlayerEngine> c) {
		}

		public void setPath(String path) {
		}

		public boolean isPathReportEnabled() {
			return false;
		}

		public void setTotalDuration(int d) {
		}

		public void setCurrentIndex(int i) {
			told.add("ft " + i);
		}

		public void syncTimeShift() {
		}

		public boolean isPendingStart() {
			return false;
		}

		public void clearPendingStart() {
		}

		public DacHelper getPlayerState() {
			return null;
		}

		public PlayStatusListener getCallback() {
			return new PlayStatusListener() {
				public void onStateChanged(int state) {
				}

				public void setErrorState(int type, int what, int extra) {
					told.add("error " + type);
				}

				public void onNoVideo() {
				}

				public void onSeek(int percent) {
				}
			};
		}

		public void updateLiveTitle() {
		}

		public com.zalnera.androidphone.ui.videoplayer.OnSportLiveStartListener getSportLiveStartListener() {
			return null;
		}

		public boolean isAdMode() {
			return false;
		}

		public boolean isCloudPlay() {
			return false;
		}

		public boolean isFullScreen() {
			return false;
		}

		public boolean isChannelPlay() {
			return false;
		}

		public String getSessionId() {
			return "s1";
		}

		public int getPreferredStreamIndex() {
			return 1;
		}

		public void reportPlayError(long time) {
			told.add("reported");
		}
	};

	@Before
	public void setUp() {
		Data.reset();
		LocalServer.start();
	}

	private PlaySource episode(long vid) {
		Video video = new Video();
		video.setVid(vid);
		ChannelInfo2 channel = new ChannelInfo2();
		channel.setVid(100);
		channel.getVideoList().add(video);
		return new PlaySource(channel, video);
	}

	@Test
	public void episodePlaysAtThePreferredQuality() {
		PlayUrlLoader.getInstance().loadVod(RuntimeEnvironment.getApplication(), episode(1001), -1, player);
		assertEquals("ft 1", told.get(0));
		assertTrue(told.get(1), told.get(1).startsWith("play http://media.video.example/1001_ft1.mp4?"));
	}

	@Test
	public void vipEpisodeIsRefusedToOthers() {
		PlayUrlLoader.getInstance().loadVod(RuntimeEnvironment.getApplication(), episode(3003), -1, player);
		assertEquals("reported", told.get(0));
		assertEquals("error 3", told.get(1));
		assertNull(player.getPlayResult().getPlayUrl(2, false));
	}
}
