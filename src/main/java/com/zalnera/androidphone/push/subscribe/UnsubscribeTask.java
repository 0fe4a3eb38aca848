/*
 * Runs on the thread pool to unsubscribe each stored channel id from the push server one by one,
 * and then purges the rows marked deleted. It uses the client id captured when SubscribeManager
 * queued it and reaches the store through the owner's field.
 */
package com.zalnera.androidphone.push.subscribe;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.handler.UnsubscribeHandler;
import com.zalnera.android.data.model.UnsubscribeRequest;
import com.zalnera.android.data.model.UnsubscribeResponse;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.Set;

class UnsubscribeTask implements Runnable {
	final SubscribeManager owner;
	private final String clientId;

	UnsubscribeTask(SubscribeManager container, String clientId) {
		this.owner = container;
		this.clientId = clientId;
	}

	@Override
	public void run() {
		Set<String> cids = owner.store.getSubscribedCids();
		if (cids != null) {
			// The subscribed flag is cleared only when the server answers result "1". Any other
			// reply or an exception leaves it set, and the loop moves on to the next id.
			for (String cid : cids) {
				try {
					UnsubscribeRequest req = new UnsubscribeRequest();
					req.tag = cid;
					req.action = "unsub";
					req.platform = DataCommon.platform.toString();
					req.time = System.currentTimeMillis() + "";
					req.clientId = clientId;
					UnsubscribeResponse res = new UnsubscribeHandler(req).execute();
					if (res != null && "1".equals(res.result)) {
						owner.store.setSubscribed(false, ParseUtil.parseLong(cid));
					}
					// Waits half a second between requests, so 20 ids take at least 10 seconds.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					// Restores the interrupt flag and stops sending, but the purge below still
					// runs.
					Thread.currentThread().interrupt();
					break;
				} catch (Exception e) {
					LogUtils.error("unsub failed for tag " + cid + ": " + e);
				}
			}
		}
		// Runs after the loop even if some unsubscribes failed, so deleted rows are purged
		// whatever the server replied.
		owner.store.purgeDeleted();
		LogUtils.error("do unsub sync xxxx-----------------" + cids);
	}

}
