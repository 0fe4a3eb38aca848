package com.zalnera.androidphone.push.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.zalnera.android.util.PPTVBase64Encoding;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.detail.SubscribeActivity;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A GeTui message (the SDK stand-in's broadcast) becomes a notification that opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
	/** The GeTui stand-in's broadcast of a message (news: its JSON). */
	public static Intent gtMessage(String news) throws Exception {
		Intent i = new Intent(PushManager.ACTION);
		i.putExtra("action", 10001);
		i.putExtra("payload", PPTVBase64Encoding.encode(news, "PUSH_DECODE_KEY").getBytes("UTF-8"));
		return i;
	}

	@Test
	public void videoNewsOpensChannelDetail() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(gtMessage("{\"news\":{\"type\":3,\"channelid\":100,\"newsTitle\":\"New episode\","
				+ "\"newsBody\":\"Episode 2 is out\",\"indate\":\"2999-01-01 00:00:00\",\"id\":\"p1\"}}"));
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(ChannelDetailActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/** After the start, a subscription push (type 1) keeps its channel with the subscriptions; on a tablet its notification opens them. */
	@Test
	@Config(qualifiers = "large")
	public void subscriptionPushListsItsChannel() throws Exception {
		LocalServer.start();
		Robolectric.buildActivity(MainFragmentActivity.class).setup();
		AppLauncher.runLooper(1000);
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(gtMessage("{\"news\":{\"type\":1,\"channelid\":2001,\"newsTitle\":\"远方的灯\","
				+ "\"newsBody\":\"第2集已更新\",\"indate\":\"2999-01-01 00:00:00\",\"id\":\"p2\"}}"));
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		SubscribeActivity list = Robolectric.buildActivity(SubscribeActivity.class, open).setup().get();
		AppLauncher.runLooper(2000);
		java.util.List<String> shown = AppLauncher.texts(list.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("远方的灯"));
	}

	@Test
	public void expiredNewsIsDropped() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(gtMessage("{\"news\":{\"type\":3,\"channelid\":100,\"newsTitle\":\"Old\","
				+ "\"newsBody\":\"Old\",\"indate\":\"2000-01-01 00:00:00\"}}"));
		app.sendBroadcast(gtMessage("{\"news\":{\"type\":1,\"channelid\":2001,\"newsTitle\":\"Old\","
				+ "\"newsBody\":\"Old\",\"indate\":\"2000-01-01 00:00:00\"}}"));
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}
}
