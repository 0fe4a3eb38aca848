/*
 * Loads the current user's subscriptions and all watch history into the activity's cache fields.
 * It then sends message 3 so the handler publishes them and refreshes the list.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.SubscribeDatabaseHelper;
import com.zalnera.android.data.history.HistoryDataStore;

class LoadSubscribeInfoTask implements Runnable {

    final SubscribeActivity activity;

    LoadSubscribeInfoTask(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.subscribedCache = SubscribeDatabaseHelper.getInstance(activity.getApplicationContext())
                .queryByUsername(AccountPreferences.getUsername(activity.getApplicationContext()));
        activity.historyCache = new HistoryDataStore(activity.getApplicationContext()).loadAll();
        // The caches are written before the message is sent, so the handler reads complete data.
        activity.handler.sendEmptyMessage(3);
    }

}
