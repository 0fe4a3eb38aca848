/*
 * Receives the boolean that SyncManager.sync returned for a RecentSyncThread run.
 */
package com.zalnera.androidphone.ui.history;

public interface SyncResultCallback {

    public abstract void onSyncResult(boolean flag);
}
