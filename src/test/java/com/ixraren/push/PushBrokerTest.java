package com.ixraren.push;

import static org.junit.Assert.assertEquals;

import com.ixraren.messaging.client.ClientCallback;
import com.ixraren.messaging.client.ConnectReturnCode;
import com.ixraren.messaging.client.MessageClient;
import com.ixraren.messaging.client.MessagerFactory;
import com.zalnera.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The broker refuses a login whose app key is not the app's: the client reports NotAuthorized. */
@RunWith(RobolectricTestRunner.class)
public class PushBrokerTest {
	@Test
	public void wrongAppKeyIsRefused() throws Exception {
		LocalServer.start();
		final ConnectReturnCode[] error = new ConnectReturnCode[1];
		MessagerFactory f = new MessagerFactory();
		f.setKeystorePath("src/main/assets/ppmessager.keystore");
		MessageClient c = f.createClient(f.createConnectionManager(PushClient.host, PushClient.port, "sender"), new ClientCallback() {
			public void onConnected() { }
			public void onError(ConnectReturnCode e) { error[0] = e; }
			public void onMessage2(boolean encrypted, String topic, String sender, byte[] payload) { }
			public void onDisconnected() { }
		});
		c.start("sender-device", false, "danmu-sender", "WRONG");
		for (int i = 0; i < 200 && error[0] == null; i++) {
			Thread.sleep(50);
		}
		assertEquals(ConnectReturnCode.NotAuthorized, error[0]);
		c.close();
	}
}
