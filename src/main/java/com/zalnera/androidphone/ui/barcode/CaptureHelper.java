package com.zalnera.androidphone.ui.barcode;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.SurfaceHolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.barcode.camera.GingerbreadCameraInterface;
import com.zalnera.androidphone.ui.barcode.executor.HoneycombExecInterface;
import com.zalnera.androidphone.ui.barcode.executor.TimerScheduler;

/**
 * The scanner's camera: it shows the preview, asks for one frame at a time and decodes it off the
 * main thread; a decoded code goes to the controller, a frame without one asks for the next frame.
 */
class CaptureHelper implements Camera.PreviewCallback {
	private final BarcodeCaptureActivity activity;
	private final TimerScheduler scheduler = new HoneycombExecInterface().build();
	Camera camera;
	private boolean previewing;

	CaptureHelper(BarcodeCaptureActivity activity) {
		this.activity = activity;
	}

	void open(SurfaceHolder holder) {
		if (camera != null) {
			return;
		}
		try {
			camera = new GingerbreadCameraInterface().build().open();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			previewing = true;
			restartPreview();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			close();
		}
	}

	/** Asks the camera for the next frame to decode. */
	void restartPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(this);
		}
	}

	void close() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		previewing = false;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		if (camera == null || data == null) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		scheduler.execute(new DecodeTask(this, size.width, size.height), data);
	}

	void onDecoded(Result result) {
		if (camera == null || activity.isFinishing()) {
			return;
		}
		if (result == null) {
			restartPreview();
		} else {
			activity.controller.handleScanResult(result, null, 1f);
		}
	}

	static class DecodeTask extends AsyncTask<byte[], Void, Result> {
		private final CaptureHelper helper;
		private final int width;
		private final int height;

		DecodeTask(CaptureHelper helper, int width, int height) {
			this.helper = helper;
			this.width = width;
			this.height = height;
		}

		@Override
		protected Result doInBackground(byte[]... frames) {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frames[0], width, height, 0, 0, width,
					height, false);
			try {
				return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
			} catch (ReaderException e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Result result) {
			helper.onDecoded(result);
		}
	}
}
