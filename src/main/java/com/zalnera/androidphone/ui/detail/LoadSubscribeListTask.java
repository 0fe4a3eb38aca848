/*
 * Loads one batch of channels of the given load type and reports it to the subscription handler.
 * Message 1 carries a map from vid to ChannelInfo, and message 2 means nothing came back. Load
 * type 0 also refreshes the subscription and history caches first.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.SubscribeDatabaseHelper;
import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.model.ChannelInfo;

import java.util.HashMap;
import java.util.List;

class LoadSubscribeListTask implements Runnable {

    final SubscribeActivity activity;
    private final int loadType;

    LoadSubscribeListTask(SubscribeActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void run() {
        List<ChannelInfo> result = activity.pushManager.loadChannels(loadType);
        if (loadType == 0) {
            activity.subscribedCache = SubscribeDatabaseHelper.getInstance(activity.getApplicationContext())
                    .queryByUsername(AccountPreferences.getUsername(activity.getApplicationContext()));
            activity.historyCache = new HistoryDataStore(activity.getApplicationContext()).loadAll();
        }
        if (result != null && !result.isEmpty()) {
            // Keyed by vid so the adapter can match cursor column 0; a repeated vid keeps the last
            // entry.
            HashMap map = new HashMap();
            for (ChannelInfo info : result) {
                map.put(info.getVid(), info);
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(1, map));
        } else {
            // A null or empty result sends message 2 with no payload.
            activity.handler.sendEmptyMessage(2);
        }
    }

}
