/*
 * Saves bitmaps as JPEG files and uploads photos in two steps: it fetches an upload token, then
 * posts the file as multipart data with the product and token in the query string. upload queues
 * an UploadTask that calls doUpload, and results reach the caller only through UploadCallback. The
 * volatile canceled flag is shared with that task and is checked before it starts, after the token
 * fetch and after the post. Nothing here resets it except setCanceled(false).
 */
package com.zalnera.androidphone.ui.singtoknown.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploader {

	volatile boolean canceled = false;
	
	/**
	 * Returns the data field only when the token response has err 0. It returns null when canceled
	 * or on a null model, an empty body, a missing or nonzero err, or any exception.
	 */
	private String fetchPhotoToken(Context context) {
		String tk = null;
		try {
			
			HashMap<String, String> header = new HashMap<String, String>();
			header = DataService.get(context).getTokenHeader();
			Bundle params = new Bundle();
			params.putString("platform", "aph");
			String tkUrl = "http://api.sing.example/api/phototoken";
			BaseLocalModel model = HttpUtils.httpGet(tkUrl, params, header);
			
			if (!canceled && (model != null)) { 
				String resp = model.getData();
				
				if(!TextUtils.isEmpty(resp)) {
					JSONObject json = new JSONObject(resp);
					if (json.has("err") && json.getInt("err") == 0) {
						tk = json.optString("data");
				   }
				}
			} 
		} 
		catch(Exception e) {
			LogUtils.error("pic token error: " + e.getMessage());
		}
		return tk;
	}
	
	
	public File saveBitmap(Bitmap bitmap) {
		if(null == bitmap || bitmap.isRecycled()) return null ;  		  
		FileOutputStream outputStream = null;  
		String path = DirectoryManager.getImageDir() +"/"+ System.currentTimeMillis() + ".jpg";    
		File file = new File(path);  
		try {  
			file.createNewFile();  
			outputStream = new FileOutputStream(file);  
			// On any exception the partly written file is deleted and null is returned.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);  
		} 
		catch (Exception e) {  
			LogUtils.error("save pic error" + e.getMessage());
			file.delete();
			return null;
		} 
		finally {  
			try {  
				if(outputStream != null) {  
					outputStream.close();  
				}  
			} 
			catch (IOException e) {  
				LogUtils.error("save pic error" + e.getMessage());
			}  
		}	   
		return file;  
	}
	
	public void upload(final Context context, final String product, 
			final File file, final UploadCallback callback) {
		// Bad arguments fail at once on the caller's thread with code 100, and no task is queued.
		if (TextUtils.isEmpty(product) || file == null || !file.exists()) {
			if(callback != null) {
				callback.onError(100, "照片上传失败，请重新上传");
			}
			return;
		}
		
		UploadTask task = new UploadTask(this, callback, context, product, file);
		ThreadPool.add(task);
	}
	
	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}
	
	protected void doUpload(Context context, final String product, 
			final File file, final UploadCallback callback) {
		
		if (TextUtils.isEmpty(product) || file == null || !file.exists() || !file.canRead()) {
			if(callback != null) {
				callback.onError(100, "照片上传失败，请重新上传");
			}
			return;
		}
		
		// With no callback there is nowhere to report a result, so no network call is made.
		if(callback == null) {
			return;
		}
		

		String token = fetchPhotoToken(context);
		if (canceled) {
			callback.onCancelled();
			return;
		}
		
		if (!TextUtils.isEmpty(token)) {
			String url = "http://api.photos.example/upload_file.php" 
						+"?app=lpic" + "&prod=" + product + "&tk=" + token ;

			MultipartEntity params = new MultipartEntity();
			params.addPart("upload", new FileBody(file, "image/jpeg"));
			HashMap<String, String> enctype = new HashMap<String, String>();
			enctype.put("ENCTYPE", "multipart/form-data");
			BaseLocalModel model = HttpUtils.httpPost(url, params, 30000, null, true, enctype, null, true);

			// A cancel that arrives during the post still throws away its result, and the callback
			// gets onCancelled.
			if (canceled) {
				callback.onCancelled();
				return;
			}
			
			// Only a 200 response whose JSON has err 0 and a data field reaches onSuccess with
			// that data string. Any other 200 body, or bad JSON, falls through to the generic code
			// 100 below.
			if (model != null && model.getErrorCode() == 200) {
				String resp =  model.getData();
				try {
					JSONObject json = new JSONObject(resp);
					if (json.has("err") && json.getInt("err") == 0 && json.has("data")) {
						String pid = json.getString("data"); 
						if(callback != null) {
							callback.onSuccess(pid);
						}
						return;
					}
				} catch (JSONException e) {
					LogUtils.error("upload pic error" + e.getMessage());
				}
			} else if(model != null) {
				if(callback != null) {
					callback.onError(model.getErrorCode(), "照片上传失败，请重新上传");
				}
				return;
			}
		} 

		// Reached for an empty token, a null model, or a 200 response that was not a success.
		if(callback != null) {
			callback.onError(100, "照片上传失败，请重新上传");
		}
		return;
	}
	
}
