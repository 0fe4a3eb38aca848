package com.zalnera.androidphone.ui.common.async;

/**
 * Steps of a {@link com.zalnera.androidphone.ui.common.request.RequestTask}: doInBackground runs on
 * the worker thread, then onPostExecute on the main thread; onError replaces onPostExecute when the
 * background step throws.
 */
public interface AsyncTaskCallback {
    void doInBackground(String value);

    void onPostExecute(String value);

    void onError();
}
