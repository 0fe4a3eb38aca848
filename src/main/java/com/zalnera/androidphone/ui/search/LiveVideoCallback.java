/*
 * Declares one hook, onLoadFinished, for code that must react when loading live videos ends.
 */
package com.zalnera.androidphone.ui.search;

public interface LiveVideoCallback {

  void onLoadFinished();

}
