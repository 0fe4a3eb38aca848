package com.zalnera.androidphone.ui.barcode.camera;

import android.hardware.Camera;

/**
 * Opens the camera that scans codes.
 */
public interface OpenCameraInterface {
	Camera open();
}
