/*
 * Callback through which a failed remote folder request is reported.
 */
package com.zalnera.android.data.handler;

/**
 * The callback.
 */
public interface RemoteFolderHandler$RemoteFolderResponse {
  
  public void onFailure();
}
