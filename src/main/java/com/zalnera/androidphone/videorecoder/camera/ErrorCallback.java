package com.zalnera.androidphone.videorecoder.camera;

/**
 * Callback interface notified of error conditions.
 */
public interface ErrorCallback {
  /**
   * Handle error conditions.
   *
   * @param exception
   *            Exception detailing the error.
   */
  void onError(Exception exception);
}
