/*
 * Callback for HttpRequestTask: subclasses must implement onSuccess, while onFailure does nothing
 * unless overridden.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

public abstract class ResponseCallback
{
  public void onFailure()
  {
  }

  public abstract void onSuccess(String response);
}
