package com.zalnera.androidphone.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Calendar;

/** A TV channel chosen in the live list plays its stream on the live detail screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailPlayTest {

	static void run(long ms) throws Exception {
		for (long t = 0; t < ms; t += 100) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void chosenChannelPlaysLive() throws Exception {
		Data.reset();
		LocalServer.start();
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The intent the live list's item click (LiveItemClickListener) sends for a TV channel of category "2".
		LiveVideo video = new LiveVideo();
		video.setVid(300151);
		video.setId(300151);
		video.setTitle("News");
		Intent intent = new Intent(app, LiveDetailActivity.class).putExtra("video", video).putExtra("view_from", 32).putExtra("cid", "2");
		LiveDetailActivity live = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
		run(2000);
		// Today's programme list is shown; the user taps the status of the programme on now.
		ListView programmes = (ListView) live.findViewById(R.id.parade_list);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		programmes.getAdapter().getView(hour < 12 ? 0 : hour < 18 ? 1 : 2, null, programmes).findViewById(R.id.program_status).performClick();
		run(3000);
		assertTrue(live.player.isPlaying());
		assertEquals(300151, live.player.getCurrentLiveVideo().getVid());
	}
}
