package com.zalnera.androidphone.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.push.getui.PushReceiverTest;
import com.zalnera.androidphone.utils.LinkRouter;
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

/** The live link (the home page's 直播 tab, through LinkRouter) opens the live list; the channel on air opens its live detail and plays. */
@RunWith(RobolectricTestRunner.class)
public class LiveListPlayTest {

	static void run(long ms) throws Exception {
		for (long t = 0; t < ms; t += 100) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void channelOnAirFromTheLiveListPlays() throws Exception {
		Data.reset();
		LocalServer.start();
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		ActionParams link = new ActionParams();
		link.linkType = "native";
		link.title = "直播";
		link.link = "app://aph.ixraren.com/v4/cate/live";
		LinkRouter.handleNativeLink(home, link, 1);
		LiveActivity live = Robolectric.buildActivity(LiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 20 && live.refreshListView == null; i++) {
			run(500);
		}
		// The channels' programmes not yet ended, the one on air first: its row opens the channel.
		((ViewGroup) live.refreshListView.getChildAt(1)).getChildAt(0).performClick();
		Intent open = shadowOf(live).getNextStartedActivity();
		LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, open).setup().get();
		run(2000);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		ListView parade = (ListView) detail.findViewById(R.id.parade_list);
		parade.getAdapter().getView(hour < 12 ? 0 : hour < 18 ? 1 : 2, null, parade).findViewById(R.id.program_status).performClick();
		run(3000);
		assertTrue(detail.player.isPlaying());
		assertEquals(300151, detail.player.getCurrentLiveVideo().getVid());
	}

	/** A GeTui live push (type 4): its notification opens the channel's live detail in full screen, which plays it. */
	@Test
	public void livePushPlaysItsChannel() throws Exception {
		Data.reset();
		LocalServer.start();
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(PushReceiverTest.gtMessage("{\"news\":{\"type\":4,\"channelid\":300151,\"newsTitle\":\"直播\","
				+ "\"newsBody\":\"比赛开始了\",\"indate\":\"2999-01-01 00:00:00\",\"id\":\"p4\"}}"));
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, open).setup().get();
		run(3000);
		assertTrue(detail.player.isPlaying());
		assertEquals(300151, detail.player.getCurrentLiveVideo().getVid());
	}
}
