/*
 * Keeps widget images as files in one directory on external storage, each named by its URL encoded
 * as UTF-8, so each URL maps to one file name. downloadImage fetches the bytes over HTTP,
 * saveImage writes them under that name, and getCachedImageUri looks the file up. trimCache
 * deletes the oldest files once the directory holds more than 200 entries. When input is missing,
 * storage is not mounted or a step fails, these methods return null or quietly do nothing rather
 * than throw.
 */
package com.zalnera.androidphone.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.LogUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WidgetImageCache {
	private static final String cacheDir;

	static {
		cacheDir = DirectoryManager.IMAGE_DIR + "/widget_image/";
	}

	/**
	 * 通过url获取缓存图片Uri
	 */
	public static Uri getCachedImageUri(String url, Context context) {
		// Returns null for a null URL or context, unmounted storage, an encoding error, or a file
		// that does not exist.
		Uri uri = null;
		if (url == null || context == null || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) {
			return uri;
		}
		String str = cacheDir;
		try {
			File localCacheFile = new File(str + URLEncoder.encode(url, "UTF-8"));
			if (localCacheFile.exists()) {
				uri = Uri.fromFile(new File(localCacheFile.getPath()));
			}
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		return uri;
	}

	//将缓存控制在合理的范围：超过200个文件时删除最旧的
	public static void trimCache() {
		try {
			File file = new File(cacheDir);
			if (file.exists()) {
				File[] files = file.listFiles();
				if (files != null && files.length > 200) {
					// Files are grouped by modification time because several can share the same
					// timestamp; the TreeSet then walks those times from oldest to newest.
					HashMap<Long, ArrayList<File>> mapping = new HashMap<Long, ArrayList<File>>();
					TreeSet<Long> treeSet = new TreeSet<Long>();
					for (File f : files) {
						long time = f.lastModified();
						ArrayList<File> list = mapping.get(time);
						if (list == null) {
							list = new ArrayList<File>();
							mapping.put(time, list);
						}
						list.add(f);
						treeSet.add(time);
					}
					int count = 0;
					outer:
					for (Long time : treeSet) {
						for (File old : mapping.get(time)) {
							// Deleting stops once count passes files.length - 120. Example: with
							// 250 files, deletion goes on while count is at most 130, so the 131
							// oldest files are removed and 119 remain.
							if(count > files.length - 120){
								break outer;
							}
							old.delete();
							count++;
						}
					}
				}
			}

		} catch (Exception e) {

		}
	}

	/**
	 * 缓存图片
	 */
	public static void saveImage(String url, byte[] data, Context context) {
		// Returns quietly for an empty URL, null data or context, or unmounted storage.
		if (TextUtils.isEmpty(url)  || data == null || context == null
				|| !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) {
			return;
		}
		String cacheDir = WidgetImageCache.cacheDir;
		File file = new File(cacheDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		try {
			File localCacheFile = new File(cacheDir+ URLEncoder.encode(url, "UTF-8"));
			// Any earlier file for the same URL is removed first, so the new bytes replace it
			// entirely.
			if (localCacheFile.exists()) {
				localCacheFile.delete();
			}
			localCacheFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(localCacheFile);
			// The flag marks success, so if write or flush throws, the finally block deletes the
			// partial file and later lookups never find a cut-off image.
			boolean written = false;
			try {
				fos.write(data);
				fos.flush();
				written = true;
			} finally {
				fos.close();
				if (!written) {
					localCacheFile.delete();
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}
	
	/**用httpClient下载图片**/
	public static byte[] downloadImage(String url, Context context) {
		// Returns null for a null or empty URL, for a response with no entity, or when the request
		// or read fails.
		byte[] data = null;
		if (url == null || "".equals(url)) {
			return null;
		}
		HttpResponse response;
		try {
			HttpGet httpGet = UnicomHttpUtil.getHttpGet(url, context);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			if(entity == null){
				return null;
			}
			InputStream is = null;
			OutputStream buffer = null;
			try{
				is = entity.getContent();

				// Reads the body 1024 bytes at a time into memory through a 4096-byte buffer; data
				// is set only after the whole stream has been read and flushed.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				buffer = new BufferedOutputStream(baos,4096);
				int n = 0;
				byte[] bs = new byte[1024];
				while ((n = is.read(bs)) != -1) {
					buffer.write(bs, 0, n);
				}
				buffer.flush();
				data = baos.toByteArray();
			}catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}finally {
				if (is != null) {
					is.close();
				}
				if (buffer != null) {
					buffer.close();
				}
				// Releases the entity's content once reading ends, whether or not the read
				// succeeded.
				entity.consumeContent();// 手动释放entity
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return data;
	}
}
