package com.zalnera.androidphone.ui.barcode.camera;

import android.hardware.Camera;

/**
 * Opens the first back-facing camera.
 */
final class DefaultOpenCameraInterface implements OpenCameraInterface {
	@Override
	public Camera open() {
		return Camera.open();
	}
}
