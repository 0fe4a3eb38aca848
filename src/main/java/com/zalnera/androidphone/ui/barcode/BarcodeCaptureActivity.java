package com.zalnera.androidphone.ui.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * The QR scan screen: the camera preview, whose frames are decoded and handed to
 * BarcodeScanController, which routes the text.
 */
public class BarcodeCaptureActivity extends Activity implements SurfaceHolder.Callback {
	BarcodeScanController controller;
	CaptureHelper helper;
	private View progressView;
	private SurfaceHolder holder;
	private boolean hasSurface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_capture);
		progressView = findViewById(R.id.barcode_progress);
		findViewById(R.id.barcode_back).setOnClickListener(new BackClickListener());
		holder = ((SurfaceView) findViewById(R.id.barcode_preview)).getHolder();
		holder.addCallback(this);
		controller = new BarcodeScanController(this);
		helper = new CaptureHelper(this);
		controller.setReceiverRegistered(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseActivity.onActivityResume(this);
		if (hasSurface) {
			helper.open(holder);
		}
	}

	@Override
	protected void onPause() {
		helper.close();
		BaseActivity.onActivityPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		controller.setReceiverRegistered(false);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		controller.onActivityResult(requestCode, resultCode, data);
	}

	public View getProgressView() {
		return progressView;
	}

	/** Scans again after a dialog about the last code. */
	public void resetHandler() {
		progressView.setVisibility(View.GONE);
		helper.restartPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		hasSurface = true;
		helper.open(surfaceHolder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		hasSurface = false;
	}

	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}
}
