/*
 * Turns images into PNG byte arrays for WeChat message thumbnails. downloadBitmap fetches and
 * decodes a remote image; the two compress methods write a bitmap as PNG and can recycle it
 * afterwards, which lets a caller hand the bitmap over. toPngBytesOrDefault substitutes the app
 * icon for a null bitmap, so a failed download still produces a thumbnail.
 */
package com.zalnera.androidphone.ui.share.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.vas.gamecenter.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WeixinBitmapUtils {
	/**
	 * Returns null for a non-200 status, any exception (which is printed), or data that
	 * BitmapFactory cannot decode. The connection comes from UnicomHttpUtil and has a 6-second
	 * read timeout.
	 */
	protected static Bitmap downloadBitmap(String imageUrl) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			URL url = new URL(imageUrl);
	        HttpURLConnection con = (HttpURLConnection)UnicomHttpUtil.getConntion(imageUrl, null);
			con.setRequestMethod("GET");
	        con.setReadTimeout(6000);
			int responseCode = con.getResponseCode();
	        if(responseCode == HttpURLConnection.HTTP_OK){
	        	//获取服务器响应后的输入流
	        	in = con.getInputStream();
	            //根据输入流创建一个bitmap对象
		        bitmap = BitmapFactory.decodeStream(in);
	        }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    } finally {
	    	try {
	    		in.close();
	    	} catch (Exception e) {
	    	}
	    }
		return bitmap;
	}
	
	/**
	 * A null bitmap is replaced by the decoded app icon before compression. When shouldRecycle is
	 * true, the bitmap, including that icon, is recycled and must not be used afterwards.
	 */
	public static byte[] toPngBytesOrDefault(Context context, Bitmap b, boolean shouldRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		if (b == null)
			b = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
		b.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (shouldRecycle)
			b.recycle();
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * b must be non-null; use toPngBytesOrDefault when it may be null. The PNG format is lossless,
	 * so the quality value has no effect.
	 */
	public static byte[] toPngBytes(Bitmap b, boolean shouldRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (shouldRecycle)
			b.recycle();
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
