/*
 * Runs ChannelHttpRequest.fetchResponse on a background thread and hands its result to a
 * ResponseCallback on the main thread. A null result or a cancellation calls onFailure, while any
 * other string, including "", calls onSuccess.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.os.AsyncTask;

public class HttpRequestTask extends AsyncTask
{
  ResponseCallback callback;

  public HttpRequestTask(ResponseCallback callback)
  {
    this.callback = callback;
  }

  protected String fetchResponse(String... params)
  {
    return ChannelHttpRequest.fetchResponse(params[0], params[1]);
  }

  protected void deliverResult(String response)
  {
    if (this.callback != null) {
      if (response == null)
        this.callback.onFailure();
      else
        this.callback.onSuccess(response);
    }
  }

  protected void reportProgress(Integer... progress)
  {
    super.onProgressUpdate(progress);
  }
  @Override
  protected Object doInBackground(Object... params) {
    // execute must be given a String array of the URL followed by the query, since fetchResponse
    // reads params[0] and params[1].
    return fetchResponse((String [])params);
  }
  @Override
  protected void onCancelled() { if (this.callback != null)
      this.callback.onFailure();
  }
  @Override
  protected void onPostExecute(Object result) {
    deliverResult((String)result);
  }
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }

  @Override
  protected void onProgressUpdate(Object... progress) {
    reportProgress((Integer[])progress);
  }
}
