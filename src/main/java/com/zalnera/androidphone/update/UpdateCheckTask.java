/*
 * Runs the update-list request on an AsyncTask worker: doInBackground deletes old APKs and fetches
 * the list, and onPostExecute passes that list, possibly null, to the callback on the UI thread.
 * Cancellation is reported through the callback's onCancel instead. A null callback is allowed and
 * simply receives nothing.
 */
package com.zalnera.androidphone.update;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

public class UpdateCheckTask extends AsyncTask {

	UpdateCallback callback;
	
	public UpdateCheckTask(UpdateCallback callback) {
		super();
		this.callback = callback;
	}


    protected ArrayList<UpdateInfo> loadUpdateList(Activity... params) {      
        UpdateManager.deleteOldApks();
        return UpdateManager.requestUpdateList(params[0]);
    }
    
    protected void notifyCallback(ArrayList<UpdateInfo> updateInfos) {
        if(callback != null) {
            callback.onUpdateResult(updateInfos);
        }
    }


	// 用于异步运算:doInBackground()之前执行一些预处理
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onProgress(Integer... params) {
		super.onProgressUpdate(params);
	}
	

	@Override
	protected Object doInBackground(Object... params) {
		// The first parameter is cast to Activity, which startManualUpdate supplies; any other
		// type throws a ClassCastException here.
		return loadUpdateList((Activity) params[0]);
	}

	// 当前任务被取消（通过cancel()方法取消任务）
	protected void onCancelled() {
		if(callback != null) {
			callback.onCancel();
		}
	}

	// 当后台计算结束调用，即doInBackground执行结束系统调用这个方法，这 就是我们所需要的结果：执行更新操作
	protected void onPostExecute(Object result) {
		notifyCallback((ArrayList<UpdateInfo>)result);
	}


	// 用于在执行 publishProgress()之后，在用户界面上支持进度条之类的东西
	@Override
	protected void onProgressUpdate(Object... values) {
		this.onProgress((Integer[])values);
	}

}
