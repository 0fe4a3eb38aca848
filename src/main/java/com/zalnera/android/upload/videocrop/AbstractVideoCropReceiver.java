/*
 * Turns crop-status broadcasts from VideoCropService into typed callbacks. A subclass implements
 * the four callbacks, calls register with a Context before crops start and calls unregister when
 * done. onReceive reads the serialized CropStatus extra and routes to the callback for that
 * status, passing the input and output paths from the same intent.
 */
package com.zalnera.android.upload.videocrop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalnera.android.util.LogUtils;

/**
 * 监控裁剪进度、完成、错误以及取消广播
 */
public abstract class AbstractVideoCropReceiver extends BroadcastReceiver {
	
	/**
	 * Only CROPPING broadcasts reach this callback. pos is the progress value the service sent and
	 * duration is the source length; each is 0 when its extra is absent.
	 */
	public abstract void onCropProgress(Context context, String inputfilePath,String outputfilePath,long duration,long pos);
	
	public abstract void onCropComplete(Context context, String inputfilePath,String outputfilePath);
	
	public abstract void onCropError(Context context, String inputfilePath,String outputfilePath);
	
	public abstract void onCropCancel(Context context, String inputfilePath,String outputfilePath);
	
	public void register(Context context) {
		try {
			IntentFilter intentfilter = new IntentFilter();
			intentfilter.addAction(VideoCropService.BROADCAST_ACTION_VIDEO_CROP);
			// Exceptions from registering are swallowed, so a failed registration simply delivers
			// no callbacks.
			context.registerReceiver(this, intentfilter);
		} catch (Exception e) {
		}
	}

	public void unregister(Context context) {
		try {
			// Android throws when unregistering a receiver that is not registered; the catch makes
			// a repeated or unmatched unregister harmless.
			context.unregisterReceiver(this);
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Called when the BroadcastReceiver is receiving an Intent broadcast.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(intent == null) {
			return;
		}
		
		String action = intent.getAction();
		
		if(!VideoCropService.BROADCAST_ACTION_VIDEO_CROP.equals(action)) {
			return;
		}
		
		CropStatus status;
		try {
			// A missing extra ends handling through the null check, and an extra that is not a
			// CropStatus ends it through the failed cast and the catch.
			status = (CropStatus) intent.getSerializableExtra(VideoCropService.EXTRA_VIDEO_CROP_FILE_STATUS);
			
			if(status == null) {
				return;
			}
		} catch (Exception e1) {
			LogUtils.error("kaimorris upload service ->" + e1);
			return;
		}
		String inputfilePath = intent.getStringExtra(VideoCropService.EXTRA_VIDEO_CROP_FILE_NAME);
		String outputfilePath = intent.getStringExtra(VideoCropService.EXTRA_VIDEO_CROP_OUT_FILE_NAME);
		
		long duration;
		long pos;
		switch (status) {
		// NOT_START has no callback, and no broadcast in VideoCropService sends it.
		case NOT_START:
			break;
		case CROPPING:
			pos = intent.getLongExtra(VideoCropService.EXTRA_VIDEO_CROP_FILE_MSG, 0);
			duration = intent.getLongExtra(VideoCropService.EXTRA_VIDEO_CROP_FILE_DURATION, 0);
			onCropProgress(context,inputfilePath,outputfilePath,duration,pos);
			break;
		case COMPLETED:
			onCropComplete(context, inputfilePath, outputfilePath);
			break;
		case ERROR:
			onCropError(context, inputfilePath, outputfilePath);
			break;
		case CANCEL:
			onCropCancel(context, inputfilePath, outputfilePath);
			break;
		}
		
	}
	
}
