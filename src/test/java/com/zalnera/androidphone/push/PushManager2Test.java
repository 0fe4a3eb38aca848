package com.zalnera.androidphone.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import com.ixraren.messaging.client.ClientCallback;
import com.ixraren.messaging.client.ConnectReturnCode;
import com.ixraren.messaging.client.MessageClient;
import com.ixraren.messaging.client.MessagerFactory;
import com.ixraren.push.PushClient;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.danmu.DanmuManager;
import com.zalnera.androidphone.danmu.data.DanmuMessage;
import com.zalnera.androidphone.push.getui.PushReceiver;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.routes.MessagingBroker;
import com.zalnera.pushmsgsdk.SdkMainService;
import com.zalnera.pushmsgsdk.manager.MessageManager;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.pushmsgsdk.sqlite.PushSqliteHelper;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The in-house push, from the app's start (MainFragmentActivity → DownloadConfigHelper.refreshConfig →
 * getui.PushReceiver.startPushService → PushManager2.start): register with the push service and log in to the broker; the
 * live screen's player subscribes to its live's comments and gets what another client publishes there (and the user's own comment goes out there); a repeated message
 * id is dropped; a payload that is no live comment is shown as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManager2Test {
	private ServiceController<SdkMainService> service;

	/** Each test runs a new app: the push singletons made for an earlier test's app must not answer here. */
	@Before
	public void newApp() throws Exception {
		PushReceiver.started = false;
		for (Class<?> c : new Class<?>[] {PushManager2.class, MessageManager.class, PushSqliteHelper.class, DanmuManager.class}) {
			for (java.lang.reflect.Field f : c.getDeclaredFields()) {
				if (f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	/** Plays Android's part: runs the main looper and hands started services their commands. */
	private void pump(Callable<Boolean> until) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 200 && !until.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started;
			while ((started = shadowOf(app).getNextStartedService()) != null) {
				if (!"com.zalnera.pushmsgsdk.SdkMainService".equals(started.getAction())
						&& !String.valueOf(started.getComponent()).contains("SdkMainService")) {
					continue; // another part's service
				}
				if (service == null) {
					service = Robolectric.buildService(SdkMainService.class, started).create();
				}
				service.get().onStartCommand(started, 0, 1);
			}
			Thread.sleep(50);
		}
	}

	private static MessageClient publisher(final List<String> heard) throws Exception {
		final boolean[] up = new boolean[1];
		MessagerFactory f = new MessagerFactory();
		f.setKeystorePath("src/main/assets/ppmessager.keystore");
		MessageClient c = f.createClient(f.createConnectionManager(PushClient.host, PushClient.port, "danmu"), new ClientCallback() {
			public void onConnected() { up[0] = true; }
			public void onError(ConnectReturnCode error) { }
			public void onMessage2(boolean encrypted, String topic, String sender, byte[] payload) {
				heard.add(new String(payload, java.nio.charset.StandardCharsets.UTF_8));
			}
			public void onDisconnected() { }
		});
		c.start("danmu-device", false, "danmu-sender", "DANMU_SENDER_KEY_PLACEHOLDER");
		for (int i = 0; i < 100 && !up[0]; i++) {
			Thread.sleep(50);
		}
		return c;
	}

	/** The registration that the start sends, with the app's push key and secret, or null. */
	private static Intent registration(Application app) {
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if (SdkMainService.ACTION_SYNC_DATA.equals(sent.getAction()) && sent.getIntExtra("function", 0) == 1021) {
				return sent;
			}
		}
		return null;
	}

	@Test
	public void registrationWithTheAppsSecretGoesToThisAppAlone() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(MainFragmentActivity.class).setup(); // the start registers the app with the push service
		pump(() -> registration(app) != null);
		Intent sent = registration(app);
		assertEquals("PUSH_APP_SECRET_PLACEHOLDER", sent.getStringExtra("app_secret"));
		assertEquals(app.getPackageName(), sent.getPackage());
	}

	@Test
	public void liveCommentPublishedToThePlayersTopicReachesItOnce() throws Exception {
		LoginFlow.logIn("alice", "alice123");
		final MessagingBroker broker = MessagingBroker.start();
		Application app = RuntimeEnvironment.getApplication();
		// the truststore the app ships in its assets (the test build packs no assets)
		Files.copy(new File("src/main/assets/ppmessager.keystore").toPath(),
				new File(app.getFilesDir(), "ppmessager.keystore").toPath(), StandardCopyOption.REPLACE_EXISTING);

		final List<String> got = new CopyOnWriteArrayList<String>();
		Robolectric.buildActivity(MainFragmentActivity.class).setup(); // the start registers the app with the push service
		PushManager2 pm = PushManager2.getInstance(app);
		pm.addListener(new PushListener() {
			public void onMessage(PushType type, String data) {
				got.add(type + " " + data);
			}
		});
		pump(() -> broker.hasSubscriber("/sys/push/[ALL]"));
		// a live channel opened as the live list opens it plays the programme on now; its player subscribes to the comments
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		LiveVideo live = new LiveVideo();
		live.setVid(300151);
		live.setId(300151);
		ActivityController<LiveDetailActivity> liveScreen = Robolectric.buildActivity(LiveDetailActivity.class, new Intent(app, LiveDetailActivity.class)
				.putExtra("video", live).putExtra("view_from", 32).putExtra("cid", "2")).setup();
		LiveDetailActivity screen = liveScreen.get();
		final ListView programmes = (ListView) screen.findViewById(R.id.parade_list);
		pump(() -> programmes.getAdapter() != null && programmes.getAdapter().getCount() > 2);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		programmes.getAdapter().getView(hour < 12 ? 0 : hour < 18 ? 1 : 2, null, programmes).findViewById(R.id.program_status).performClick();
		pump(() -> broker.hasSubscriber("/sys/push/danmu/live_300151"));

		// the live's play answer allows danmu: full screen shows its switch and its send button
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(20);
		}
		screen.findViewById(R.id.player_halffull).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.player_danmubtn).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.player_danmu_send).getVisibility());

		final List<String> heard = new CopyOnWriteArrayList<String>();
		MessageClient other = publisher(heard);
		other.subscribe("/sys/push/danmu/live_300151");
		String json = "{\"name\":\"live_300151\",\"content\":\"hi\"}";
		byte[] payload = URLEncoder.encode(json, "UTF-8").getBytes("UTF-8");
		other.publish("/sys/push/danmu/live_300151", "c-1", payload);
		pump(() -> got.size() > 0);
		other.publish("/sys/push/danmu/live_300151", "c-1", payload);
		pump(() -> java.util.Collections.frequency(broker.acks, "c-1") >= 2);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, got.size());
		assertEquals("DANME_LIVE " + json, got.get(0));
		List<DanmuMessage> shown = DanmuManager.getInstance(app).between(0, Long.MAX_VALUE);
		assertEquals("hi", shown.get(0).content);
		// and crosses the full screen's comment layer as it arrives: the layer draws it inside its bounds
		final View layer = screen.findViewById(R.id.player_danmu);
		final List<String> drawn = new CopyOnWriteArrayList<String>();
		layer.draw(new Canvas(Bitmap.createBitmap(Math.max(1, layer.getWidth()), Math.max(1, layer.getHeight()), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				if (x < layer.getWidth() && x + paint.measureText(text) > 0 && y > 0 && y <= layer.getHeight()) {
					drawn.add(text);
				}
			}
		});
		assertTrue(drawn.toString(), layer.isShown() && layer.getWidth() > 0 && layer.getHeight() > 0 && drawn.contains("hi"));

		other.publish("/sys/push/danmu/live_300151", "c-2", "news of the day".getBytes("UTF-8"));
		pump(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("news of the day", ShadowToast.getTextOfLatestToast());

		// the user's comment goes to the live's topic: the other client hears it; this screen shows it once
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10)); // one comment per 10 s (device clock)
		screen.findViewById(R.id.player_danmu_send).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((TextView) input.findViewById(R.id.reply_edit)).setText("hello");
		input.findViewById(R.id.replybtn).performClick();
		pump(() -> heard.toString().contains("hello") && got.size() > 1);
		assertTrue(heard.toString(), heard.toString().contains("hello"));
		assertEquals(1, DanmuManager.getInstance(app).between(0, Long.MAX_VALUE).stream().filter(m -> "hello".equals(m.content)).count());

		// out of the live channel, 星河's comment keeps the film's clock and goes to no live topic
		liveScreen.pause().stop();
		ActionParams link = new ActionParams();
		link.linkType = "native";
		link.link = "app://aph.ixraren.com/v4/player/fullscreen?vid=3002";
		LinkRouter.handleNativeLink(screen, link, 1);
		ChannelDetailActivity film = Robolectric.buildActivity(ChannelDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
		film.findViewById(R.id.player_danmu_send).performClick();
		input = ShadowDialog.getLatestDialog();
		((TextView) input.findViewById(R.id.reply_edit)).setText("回到电影");
		input.findViewById(R.id.replybtn).performClick();
		pump(() -> heard.toString().contains("回到电影"));
		DanmuMessage mine = DanmuManager.getInstance(app).between(0, Long.MAX_VALUE).stream().filter(m -> "回到电影".equals(m.content)).findFirst().get();
		assertTrue(heard + " " + mine.time, mine.time < 3600000 && !heard.toString().contains("回到电影"));
		other.close();
		pm.stop();
	}
}
