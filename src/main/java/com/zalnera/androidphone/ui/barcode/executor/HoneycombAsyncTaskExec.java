package com.zalnera.androidphone.ui.barcode.executor;

import android.os.AsyncTask;

public final class HoneycombAsyncTaskExec implements TimerScheduler {

  @SuppressWarnings("unchecked")
  @Override
  public <T> void execute(AsyncTask<T,?,?> task, T... args) {
    task.execute(args);
  }
  
}
