package com.ixraren.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixraren.messaging.client.ClientCallback;
import com.ixraren.messaging.client.ConnectReturnCode;
import com.ixraren.messaging.client.MessageClient;
import com.ixraren.messaging.client.MessagerFactory;
import com.zalnera.localserver.LocalServer;
import com.zalnera.localserver.routes.MessagingBroker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The push channel against the replacement broker: login, subscribe, routing, acks, duplicates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushBrokerTest {
	static final String TRUSTSTORE = "src/main/assets/ppmessager.keystore";

	static final class Sender implements ClientCallback {
		volatile boolean connected;
		volatile ConnectReturnCode error;
		public void onConnected() { connected = true; }
		public void onError(ConnectReturnCode e) { error = e; }
		public void onMessage2(boolean encrypted, String topic, String sender, byte[] payload) { }
		public void onDisconnected() { }
	}

	static MessageClient sender(String account, String key, Sender cb) throws Exception {
		MessagerFactory f = new MessagerFactory();
		f.setKeystorePath(TRUSTSTORE);
		MessageClient c = f.createClient(f.createConnectionManager(PushClient.host, PushClient.port, "sender"), cb);
		c.start("sender-device", false, account, key);
		return c;
	}

	static void waitFor(java.util.concurrent.Callable<Boolean> c) throws Exception {
		for (int i = 0; i < 200 && !c.call(); i++) {
			Thread.sleep(50);
		}
	}

	@Test
	public void publishedMessageReachesSubscriberOnceAndIsAcked() throws Exception {
		LocalServer.start();
		final MessagingBroker broker = MessagingBroker.start();
		final List<String> got = new CopyOnWriteArrayList<String>();
		final boolean[] logined = new boolean[1];
		PushClient client = new PushClient();
		client.login(TRUSTSTORE);
		PushChannel channel = client.createChannel(client.connect(PushClient.host, PushClient.port, "test"), new PushListener() {
			public void onMessage(String topic, String msgid, byte[] data) {
				got.add(topic + "|" + msgid + "|" + new String(data, StandardCharsets.UTF_8));
			}
			public void onConnectionLost() { }
			public void onLoginFailed(ConnectReturnCode code) { }
			public void onLogined() { logined[0] = true; }
		});
		File log = File.createTempFile("push", ".log");
		channel.setLogFile(log.getPath());
		channel.subscribe("news");
		channel.start("device-1", "PUSH_APP_ID_PLACEHOLDER", "PUSH_APP_KEY_PLACEHOLDER");
		waitFor(() -> logined[0] && broker.hasSubscriber("/sys/push/news"));

		Sender cb = new Sender();
		MessageClient pub = sender("danmu-sender", "DANMU_SENDER_KEY_PLACEHOLDER", cb);
		waitFor(() -> cb.connected);
		pub.publish("/sys/push/news", "msg-1", "hello".getBytes(StandardCharsets.UTF_8));
		pub.publish("/sys/push/news", "msg-1", "hello".getBytes(StandardCharsets.UTF_8));
		waitFor(() -> broker.acks.size() >= 2);

		assertEquals(1, got.size());
		assertEquals("news|msg-1|hello", got.get(0));
		assertTrue(broker.acks.contains("msg-1"));
		pub.close();
		channel.close();
	}

	@Test
	public void wrongAppKeyIsRefused() throws Exception {
		LocalServer.start();
		Sender cb = new Sender();
		MessageClient c = sender("danmu-sender", "WRONG", cb);
		waitFor(() -> cb.error != null);
		assertEquals(ConnectReturnCode.NotAuthorized, cb.error);
		c.close();
	}
}
