package com.zalnera.androidphone.ui.barcode.executor;

import android.os.AsyncTask;

/**
 * Runs an AsyncTask with its arguments.
 */
public interface TimerScheduler {
	<T> void execute(AsyncTask<T, ?, ?> task, T... args);
}
