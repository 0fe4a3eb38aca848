/*
 * Callback interface through which a sync task reports its first completed pass and its final
 * outcome.
 */
package com.zalnera.android.data.sync;

public interface SyncTask$ISyncResultListener
{
  public abstract void onFirstSyncDone(String userId);

  public abstract void onSyncFinished(boolean ret, String userId);
}
