package com.zalnera.androidphone.ui.barcode.camera;

import com.zalnera.androidphone.ui.barcode.common.PlatformSupportManager;

public final class GingerbreadCameraInterface extends PlatformSupportManager<OpenCameraInterface> {

  public GingerbreadCameraInterface() {
    super(OpenCameraInterface.class, new DefaultOpenCameraInterface());
    addImplementationClass(9, "com.google.zxing.client.android.camera.open.GingerbreadOpenCameraInterface");
  }
  
}
