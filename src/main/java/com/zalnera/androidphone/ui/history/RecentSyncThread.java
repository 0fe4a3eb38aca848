/*
 * Thread that syncs the "Recent" data for the logged-in account through SyncManager, then
 * broadcasts a sync-done action and reports the result to an optional callback.
 */
package com.zalnera.androidphone.ui.history;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.sync.SyncManager;

public class RecentSyncThread extends Thread {

    private Context context;
    private SyncResultCallback listener;
    private String username;

    public RecentSyncThread(Context context, SyncResultCallback listener) {
        this.context = context;
        this.listener = listener;
        // The username is read once, here at construction, so a login change after creation is not
        // seen by run.
        this.username = AccountPreferences.getUsername(context);
    }

    private boolean notifySyncResult(boolean result) {
        // The broadcast is sent whatever the sync result. The callback runs on this thread, not on
        // the thread that started it.
        Intent intent = new Intent("com.zalnera.androidtv.ACTION_SYNC_OK");
        context.sendBroadcast(intent);
        if (listener != null) {
            listener.onSyncResult(result);
        }
        return result;
    }

    @Override
    public void run() {
        // Without a username or an active login, run returns without syncing, broadcasting or
        // calling back.
        if (!TextUtils.isEmpty(username) && AccountPreferences.getLogin(context)) {
            DatabaseHelper2 helper = DatabaseHelper2.getInstance(context);
            SyncManager recentSync = new SyncManager(context, username, false);
            notifySyncResult(recentSync.sync(helper, "Recent"));
        }
    }
}
