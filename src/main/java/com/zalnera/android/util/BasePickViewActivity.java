package com.zalnera.android.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * A screen that lets the user pick a gallery image and crop it (setCropWidth x setCropHeight) into
 * cropFile. The subclass gets the crop's result in onActivityResult with REQUEST_CROP; the pick's
 * result (REQUEST_PICK) is handled here.
 */
public class BasePickViewActivity extends BaseActivity {
	public static final int REQUEST_PICK = 15658720;
	public static final int REQUEST_CROP = 15658722;

	/** Where the crop writes its image. */
	public File cropFile;
	private int cropWidth = 300;
	private int cropHeight = 300;

	public void setCropWidth(int width) {
		cropWidth = width;
	}

	public void setCropHeight(int height) {
		cropHeight = height;
	}

	/** Opens the gallery to pick an image. */
	public void showPickView() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		try {
			startActivityForResult(intent, REQUEST_PICK);
		} catch (ActivityNotFoundException e) {
			LogUtils.error("no gallery", e);
			onActivityResult(REQUEST_PICK, RESULT_CANCELED, null);
		}
	}

	private void startCrop(Uri uri) {
		cropFile = new File(DirectoryManager.getImageDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", cropWidth);
		intent.putExtra("aspectY", cropHeight);
		intent.putExtra("outputX", cropWidth);
		intent.putExtra("outputY", cropHeight);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		try {
			startActivityForResult(intent, REQUEST_CROP);
		} catch (ActivityNotFoundException e) {
			LogUtils.error("no crop screen", e);
			onActivityResult(REQUEST_CROP, RESULT_CANCELED, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
			startCrop(data.getData());
		}
	}
}
