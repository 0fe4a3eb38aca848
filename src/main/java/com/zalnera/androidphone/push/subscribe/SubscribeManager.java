/*
 * Manages subscribed channels stored in MessageTable. It pages their ids through DataService,
 * marks rows read or deleted, refreshes the saved latest-message summary, and queues
 * UnsubscribeTask so the push server drops deleted channels. Removal is in two stages. A row is
 * first marked deleted here, and then the task unsubscribes each id and purges the deleted rows.
 */
package com.zalnera.androidphone.push.subscribe;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.database.EntertainmentChannelDb;
import com.zalnera.android.data.database.MessageTable;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelList;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.push.getui.PushReceiver;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SubscribeManager {

	private Context context;
	MessageTable store;
	private static SubscribeManager instance;

	private SubscribeManager(Context appContext) {
		store = MessageTable.getInstance(appContext);
		this.context = appContext;
	}

	/**
	 * Returns null when no instance exists yet and context is null. Once the instance exists, the
	 * argument no longer matters.
	 */
	public static SubscribeManager getInstance(Context context) {
		if (instance == null && context != null) {
			synchronized (SubscribeManager.class) {
				if (instance == null) {
					instance = new SubscribeManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * The timestamp is taken from the store only when there is message text, so an empty or null
	 * latest message saves time 0 with the current unread count.
	 */
	private void saveLatest(String text) {
		long latestTime = !TextUtils.isEmpty(text) ? store.getLatestTime() : 0;
		EntertainmentChannelDb.saveLatestMessage(context, latestTime, text, store.countUnread());
	}

	/**
	 * Nothing is queued without a client id or a network connection, and deleted rows then stay
	 * marked until a later call can start the sync.
	 */
	private void startUnsubSync() {
		String clientId = PushReceiver.getClientId();
		if (!TextUtils.isEmpty(clientId) && NetworkUtils.isNetworkAvailable(context)) {
			ThreadPool.add(new UnsubscribeTask(this, clientId));
		}
	}

	/**
	 * Pages hold 10 ids, with an offset of page*10. For example, page 2 reads rows 20 to 29, which
	 * are sent as one comma-joined "ids" string such as "101,102,103". The method returns null
	 * when the page is empty, the request fails, or the response is null.
	 */
	public List<ChannelInfo> loadChannels(int page) {
		List<ChannelInfo> result = null;

		long[] cids = store.getCidPage(page * 10, 10);
		if (cids != null && cids.length > 0) {
			StringBuilder joins = new StringBuilder();
			for (long cid : cids) {
				joins.append(cid + ",");
			}
			// Removes the comma left after the last id.
			joins.deleteCharAt(joins.length() - 1);
			String cidStr = joins.toString();

			Bundle test = new Bundle();
			test.putString("ids", cidStr);
			test.putString("virtual", "1");
			test.putString("c", "10");
			test.putString("s", "1");
			try {
				ChannelList list = DataService.get(context).getList(test);
				if (list != null) {
					result = list.getChannels();

					// drop stored ids the server no longer returns
					if (result == null || cids.length != result.size()) {
						Set<Long> diff = new HashSet<Long>();
						for (long cid : cids) {
							diff.add(cid);
						}
						for (ChannelInfo channel : result) {
							diff.remove(channel.getVid());
						}
						store.deleteByCids(diff);
					}
				}
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}
		}
		return result;
	}

	public void clearSubscriptions() {
		store.markAllRead();
		EntertainmentChannelDb.resetSystemCount(context, "-1");
	}

	/**
	 * The rows are only marked deleted here. UnsubscribeTask later tells the server and purges
	 * them.
	 */
	public void removeSubscriptions(Set<Long> cids) {
		store.markDeleted(cids);
		saveLatest(store.getLatestMessage());
		startUnsubSync();
	}

	public Cursor getSubscriptionCursor() {
		return store.getCidCursor();
	}

	/**
	 * Marks every channel deleted, the same way removeSubscriptions does for the given set.
	 */
	public void refreshSubscriptions() {
		store.markAllDeleted();
		saveLatest(store.getLatestMessage());
		startUnsubSync();
	}
}
