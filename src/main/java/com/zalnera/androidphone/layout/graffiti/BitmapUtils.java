/*
 * Bitmap helpers for the graffiti board: copying a bitmap into a new RGB_565 one, scaling one to
 * exact pixel sizes, and loading an image file reduced to fit a view box. scaleBitmapFromPath
 * reads only the image bounds first, then decodes with a sample size, then passes the result to
 * scaleBitmap, which recycles its input.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import com.zalnera.android.util.LogUtils;
import android.text.TextUtils;

import java.io.File;

public class BitmapUtils {
	
	/**
	 * Returns null for null input or when allocation runs out of memory. RGB_565 has no alpha
	 * channel, so any transparency in the source is lost in the copy.
	 */
	public static Bitmap copyBitmap(Bitmap bitmap) {
		Bitmap result = null;
		if (bitmap == null)
			return result;
		
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		try {
			Bitmap copy = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			if (copy != null) {
				Canvas canvas = new Canvas(copy);
				Rect rect = new Rect(0, 0, width, height);
				canvas.drawBitmap(bitmap, rect, rect, null);
			}
			result = copy;
		} catch (OutOfMemoryError e) {
			LogUtils.error("graffiti", e);
		}
		
		return result;
	}

	// 缩放Bitmap
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 计算缩放率，新尺寸除原始尺寸
		float scaleWidth = (float) newWidth / width;
		float scaleHeight = (float) newHeight / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);

		if (scaledBitmap != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return scaledBitmap;
	}

	/*
	 * 根据view大小压缩图片
	 */
	public static Bitmap scaleBitmapFromPath(String picturePath, int viewWidth,
			int viewHeight) {
		Bitmap bitmap = null;
		// Empty paths and non-positive view sizes return null before any file access, so the
		// divisions below never divide by a zero view size.
		if (TextUtils.isEmpty(picturePath) || viewWidth <= 0 || viewHeight <= 0) {
			LogUtils.error("scaleBitmapFromPath param illegal");
			return bitmap;
		}
		
		if (!new File(picturePath).exists()) {
			return bitmap;
		}

		// 获取图片大小
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picturePath, opt);
		int outw = opt.outWidth; // 得到图片的宽，高
		int outh = opt.outHeight;
		
		LogUtils.error("scaleBitmapFromPath outw: " + outw + " outh: " + outh
				+ " ViewWidth： " + viewWidth + " viewHeight: " + viewHeight);
		// 按比例调整尺寸
		float scaleWidth = (float)outw/viewWidth;
		float scaleHeight = (float)outh/viewHeight;
		float maxScale = Math.max(scaleWidth, scaleHeight);
		LogUtils.error("scaleBitmapFromPath  scaleW: " + scaleWidth + " scaleH: " + scaleHeight);
		int newWidth = viewWidth;
		int newHeight = viewHeight;
		// Fits the image inside the view with its aspect kept: a 2000x1000 image in a 500x500 view
		// gives scaleW 4 and scaleH 2, so newHeight becomes 1000*500/2000 = 250 and newWidth stays
		// 500.
		if (scaleHeight > scaleWidth) {
			// 按长边缩放
			newWidth = outw * viewHeight / outh;
		} else {
			newHeight = outh * viewWidth / outw;
		}
		
		LogUtils.error("scaleBitmapFromPath scale: newHeight: " + newHeight + " newWidth: " + newWidth);

		opt.inJustDecodeBounds = false; // 占内存
		// Rounds the larger ratio to a sample size of at least 1 (4 in the example), so the decode
		// is already near the target before the exact scale; the decoder may lower it to a power
		// of two.
		opt.inSampleSize = Math.max((int)(maxScale+0.5), 1);

		Bitmap tempBitmap = BitmapFactory.decodeFile(picturePath, opt);
		if (tempBitmap == null) {
			return bitmap;
		}
		bitmap = scaleBitmap(tempBitmap, newWidth, newHeight);

		return bitmap;
	}

}
