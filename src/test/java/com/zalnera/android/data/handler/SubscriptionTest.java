package com.zalnera.android.data.handler;

import static org.junit.Assert.assertEquals;

import com.zalnera.android.data.model.UnsubscribeRequest;
import com.zalnera.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A channel's push subscription is ended (SubscribeManager's UnsubscribeTask); an unknown channel is not. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

	@Test
	public void unsubscribeAChannel() throws Exception {
		LocalServer.start();
		assertEquals("1", new UnsubscribeHandler(request("2001")).execute().result);
		assertEquals("0", new UnsubscribeHandler(request("9999")).execute().result);
	}

	private static UnsubscribeRequest request(String cid) {
		UnsubscribeRequest req = new UnsubscribeRequest();
		req.tag = cid;
		req.action = "unsub";
		req.platform = "android3";
		req.time = "1";
		req.clientId = "client-1";
		return req;
	}
}
