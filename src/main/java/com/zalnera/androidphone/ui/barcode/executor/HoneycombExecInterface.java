package com.zalnera.androidphone.ui.barcode.executor;

import com.zalnera.androidphone.ui.barcode.common.PlatformSupportManager;

public final class HoneycombExecInterface extends PlatformSupportManager<TimerScheduler> {

  public HoneycombExecInterface() {
    super(TimerScheduler.class, new HoneycombAsyncTaskExec());
    addImplementationClass(11, "com.google.zxing.client.android.common.executor.HoneycombAsyncTaskExecInterface");
  }
  
}
