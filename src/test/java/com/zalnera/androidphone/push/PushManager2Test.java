package com.zalnera.androidphone.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixraren.messaging.client.ClientCallback;
import com.ixraren.messaging.client.ConnectReturnCode;
import com.ixraren.messaging.client.MessageClient;
import com.ixraren.messaging.client.MessagerFactory;
import com.ixraren.push.PushClient;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.routes.MessagingBroker;
import com.zalnera.pushmsgsdk.SdkMainService;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 1 and 2 of the in-house push, from the app's push start (PushManager2.start, which getui.PushReceiver.initPush
 * calls): register with the push service, log in to the broker, subscribe a live tag, get what another client
 * publishes there; a repeated message id is dropped; a payload that is no live comment is shown as a toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushManager2Test {
	private ServiceController<SdkMainService> service;

	/** Plays Android's part: runs the main looper and hands started services their commands. */
	private void pump(Callable<Boolean> until) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 200 && !until.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started;
			while ((started = shadowOf(app).getNextStartedService()) != null) {
				if (service == null) {
					service = Robolectric.buildService(SdkMainService.class, started).create();
				}
				service.get().onStartCommand(started, 0, 1);
			}
			Thread.sleep(50);
		}
	}

	private static MessageClient publisher() throws Exception {
		final boolean[] up = new boolean[1];
		MessagerFactory f = new MessagerFactory();
		f.setKeystorePath("src/main/assets/ppmessager.keystore");
		MessageClient c = f.createClient(f.createConnectionManager(PushClient.host, PushClient.port, "danmu"), new ClientCallback() {
			public void onConnected() { up[0] = true; }
			public void onError(ConnectReturnCode error) { }
			public void onMessage2(boolean encrypted, String topic, String sender, byte[] payload) { }
			public void onDisconnected() { }
		});
		c.start("danmu-device", false, "danmu-sender", "DANMU_SENDER_KEY_PLACEHOLDER");
		for (int i = 0; i < 100 && !up[0]; i++) {
			Thread.sleep(50);
		}
		return c;
	}

	@Test
	public void liveCommentPublishedToTagReachesListenerOnce() throws Exception {
		LocalServer.start();
		final MessagingBroker broker = MessagingBroker.start();
		Application app = RuntimeEnvironment.getApplication();
		// the truststore the app ships in its assets (the test build packs no assets)
		Files.copy(new File("src/main/assets/ppmessager.keystore").toPath(),
				new File(app.getFilesDir(), "ppmessager.keystore").toPath(), StandardCopyOption.REPLACE_EXISTING);

		final List<String> got = new CopyOnWriteArrayList<String>();
		PushManager2 pm = PushManager2.getInstance(app);
		pm.addListener(new PushListener() {
			public void onMessage(PushType type, String data) {
				got.add(type + " " + data);
			}
		});
		pm.start();
		pm.subscribeTag("danmu/live_7");
		pump(() -> broker.hasSubscriber("/sys/push/danmu/live_7"));

		MessageClient other = publisher();
		String json = "{\"name\":\"live_7\",\"text\":\"hi\"}";
		byte[] payload = URLEncoder.encode(json, "UTF-8").getBytes("UTF-8");
		other.publish("/sys/push/danmu/live_7", "c-1", payload);
		pump(() -> got.size() > 0);
		other.publish("/sys/push/danmu/live_7", "c-1", payload);
		pump(() -> java.util.Collections.frequency(broker.acks, "c-1") >= 2);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, got.size());
		assertEquals("DANME_LIVE " + json, got.get(0));

		other.publish("/sys/push/danmu/live_7", "c-2", "news of the day".getBytes("UTF-8"));
		pump(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("news of the day", ShadowToast.getTextOfLatestToast());
		other.close();
		pm.stop();
	}
}
