/*
 * Handles loading of a preview sprite sheet for a PreviewImage. On success it cuts out the tile
 * matching a timestamp and shows it. On success, failure or cancel alike it clears the image's
 * isLoading flag.
 */
package com.zalnera.androidphone.ui.videoplayer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PreviewImageListener extends SimpleImageLoadingListener {
	
	private final int columns;

	private final int rows;

	private final long timestamp;
	
	private final int interval;
	
	final PreviewImage image;

	PreviewImageListener(final PreviewImage image, final int columns, final int rows, final long timestamp,final int interval) {
		super();
		this.image = image;
		this.columns = columns;
		this.rows = rows;
		this.timestamp = timestamp;
		this.interval = interval;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		image.isLoading = false;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		try {
			// Cut the tile for the given time out of the preview sprite sheet
			int w = loadedImage.getWidth() / columns;
			int h = loadedImage.getHeight() / rows;
			// The timestamp is in milliseconds, tiles are interval seconds apart and read row by
			// row, and the sheet repeats every rows*columns tiles. With a 10x10 grid, interval 10
			// and timestamp 1,234,000: 1,234,000 % 1,000,000 = 234,000, / 10,000 = tile 23, which
			// is column 3, row 2.
			long p = (timestamp % (interval * rows * columns * 1000)) / (interval * 1000);
			loadedImage = Bitmap.createBitmap(loadedImage, (int) (float) (p % columns * w), (int) (float) (p
					/ columns * h), w, h);
			image.setImageBitmap(loadedImage);
		} catch (Throwable t) {
		}
		// Any failure while cutting, such as zero columns or rows, leaves the current picture
		// unchanged, and isLoading is still cleared here.
		image.isLoading = false;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		image.isLoading = false;
	}

}
