/*
 * Runs a queue of upload requests kept in UploadDatabase, with a video crop step before each
 * upload. Callers go through addUploadRequest, which merges the request with any stored record,
 * resolves crop state and saves the record. It then either starts this IntentService or queues a
 * crop and registers an UploadVideoCropReceiver that resubmits the request when cropping ends.
 * onHandleIntent uploads requests one by one through the subclass's upload method. Status changes
 * go out through broadcastStatus, which updates the database and sends the app-local broadcast
 * that AbstractUploadReceiver reads. The static uploading flag is shared by all these paths, and
 * addUploadRequest starts the service only while it is false.
 */
package com.zalnera.android.upload;

import android.accounts.NetworkErrorException;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.zalnera.android.upload.videocrop.CropStatus;
import com.zalnera.android.upload.videocrop.VideoCropDao;
import com.zalnera.android.upload.videocrop.VideoCropRequest;
import com.zalnera.android.upload.videocrop.VideoCropService;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;

public abstract class AbstractUploadService extends IntentService {

	public static final String EXTRA_UPLOAD_REQUEST = "extra_upload_request";
	public static final String EXTRA_UPLOAD_FILE_STATUS = "extra_upload_file_status";
	public static final String EXTRA_UPLOAD_FILE_MSG = "extra_upload_file_msg";
	/**
	 * Read in onHandleIntent's failure path: true reports a failed upload as ERROR, false treats
	 * it as a cancel. stopUploadRequest resets it to false, and volatile keeps writes from caller
	 * threads visible on the service's worker thread.
	 */
	protected static volatile boolean stopRequested = false;
	/**
	 * Set true when the service is started and cleared when onHandleIntent ends; addUploadRequest
	 * and stopUploadRequest consult it from other threads, hence volatile.
	 */
	protected static volatile boolean uploading = false;

	protected abstract void upload(UploadRequest uploadRequest) throws Exception;

	/**
	 * 开始上传action
	 */
	public static final String ACTION_UGC_UPLOAD = "com.zalnera.androidphone.ACTION_UGC_UPLOAD";
	/**
	 * 上传广播action
	 * 
	 */
	public static final String BROADCAST_ACTION_UGC_UPLOAD = "com.zalnera.androidphone.BROADCAST_ACTION_UGC_UPLOAD";

	/**
	 * Partial wake lock created in onCreate and held for the whole upload loop, so the CPU keeps
	 * running with the screen off.
	 */
	protected PowerManager.WakeLock wakeLock = null;

	public AbstractUploadService(String name) {
		super(name);
	}

	/**
	 * 判断文件是否裁剪
	 * @throws FileNotFoundException 
	 */
	protected static CropStatus resolveCropStatus(Context context, UploadRequest uploadRequest) throws FileNotFoundException {
		CropStatus cropStatus;
		// Once the request is at or past CROPPED, neither the file nor the crop table is checked
		// again.
		if (uploadRequest.getUploadStatus() >= UploadStatus.CROPPED.getCode()) {
			cropStatus = CropStatus.COMPLETED;
		} else {
			File file = new File(uploadRequest.getFilePath());
			if (!file.exists()) {
				throw new FileNotFoundException("file not found :" + uploadRequest.getFilePath());
			}
			
			VideoCropDao cropDao = VideoCropDao.getInstance(context);
			int status = cropDao.queryStatus(uploadRequest.getFilePath());

			// Any crop state other than COMPLETED or ERROR counts as still cropping. A crop ERROR
			// is treated like a finished crop, so the request goes ahead with the file at its
			// path, whose size and modified time are recorded here.
			if (status != CropStatus.COMPLETED.getCode()
					&& status != CropStatus.ERROR.getCode()) {
				cropStatus = CropStatus.CROPPING;
			} else {
				uploadRequest.setSize(file.length());
				uploadRequest.setLastModifyTime(file.lastModified());
				uploadRequest.setUploadStatus(UploadStatus.CROPPED);
				cropStatus = CropStatus.COMPLETED;
			}
		}
		return cropStatus;
	}

	private static void startUploadService(Context context, Class<?> clazz) {
		Intent updateIntent = new Intent(context, clazz);
		updateIntent.setAction(AbstractUploadService.ACTION_UGC_UPLOAD);
		context.startService(updateIntent);
		uploading = true;
	}

	/**
	 * <p>
	 * 添加上传任务,如果没有开始剪切则也会添加剪切任务
	 * </p>
	 * 
	 * @throws Exception
	 */
	public static void addUploadRequest(Context context,
			UploadRequest uploadRequest, Class<?> clazz) throws Exception {
		if (uploadRequest == null || context == null || clazz == null){
			throw new IllegalArgumentException(
					"Can't pass an empty task!");
		}
		// A stored record for the same path wins and keeps its status and progress; only area id
		// and nick name are taken from the new request.
		UploadRequest storedRequest = UploadDatabase.getInstance(context).getUploadRequest(uploadRequest.getFilePath(), null);
		if(storedRequest != null){
			storedRequest.setAreaId(uploadRequest.getAreaId());
			storedRequest.setNickName(uploadRequest.getNickName());
			uploadRequest = storedRequest;
		}
		
		// Requests not yet cropped get their status from the crop check; a missing file surfaces
		// as a plain Exception carrying the same message.
		if (uploadRequest.getUploadStatus() <= UploadStatus.CROPPING.getCode()) {
			CropStatus cropStatus = CropStatus.NOT_START;
			try {
				cropStatus = resolveCropStatus(context, uploadRequest);
			} catch (FileNotFoundException e) {
				throw new Exception(e.getMessage());
			}
			
			if (cropStatus == CropStatus.COMPLETED
					|| cropStatus == CropStatus.NOT_START) {
				uploadRequest.setUploadStatus(UploadStatus.CROPPED);
			} else {
				uploadRequest.setUploadStatus(UploadStatus.CROPPING);
			}
			
		}
		
		// COMPLETED is rejected outright, while a started upload is rejected only while the
		// service is running. A CANCEL flag bit is cleared from the request so it can run again.
		int status = uploadRequest.getUploadStatus();

		if (status == UploadStatus.COMPLETED.getCode()) {
			throw new Exception("file have been uploaded");
		} else if (status >= UploadStatus.START.getCode()
				&& status < UploadStatus.COMPLETED.getCode()) {
			if(uploading){
				throw new Exception("file is uploading or uploaded");
			}
		}else if((UploadStatus.CANCEL.getCode() & status) > 0){
			uploadRequest.setUploadStatus(status & ~ UploadStatus.CANCEL.getCode());
		}else if((UploadStatus.ERROR.getCode() & status) > 0){
		}
		
		LogUtils.error("tester add upload request->" + uploadRequest);

		UploadDatabase.getInstance(context).saveUploadInfo(uploadRequest);

		// Cropped requests start the service unless it is already running. Others have their crop
		// queued, and a receiver waits for the crop result.
		if (status >= UploadStatus.CROPPED.getCode()) {
			if (!uploading) {
				startUploadService(context, clazz);
			}
		} else {
			VideoCropDao cropDao = VideoCropDao.getInstance(context);
			VideoCropRequest cropRequest = cropDao.queryByPath(uploadRequest.getFilePath());
			// A failure to queue the crop is only logged; the listener is still registered.
			try {
				VideoCropService.addCropRequest(context, cropRequest);
			} catch (Exception e) {
				LogUtils.error("tester add crop request: " + e.getMessage());
			}
			listenForCrop(context, uploadRequest);
		}
	}
	
	protected static void listenForCrop(Context context, UploadRequest uploadRequest) {
		UploadVideoCropReceiver uploadVideoCropReceiver = new UploadVideoCropReceiver(uploadRequest);
		// Registered on the application context so the receiver is not tied to the caller's
		// lifetime; UploadVideoCropReceiver unregisters itself once the crop errors, is cancelled
		// or completes.
		uploadVideoCropReceiver.register(context.getApplicationContext());
	}

	protected static void broadcastStatus(Context context,
			UploadRequest uploadRequest, UploadStatus uploadFileStatus,
			Serializable msg, boolean unConditionSave) {
		if (uploadRequest == null || context == null) {
			return;
		}
		
		Intent intent = new Intent(
				AbstractUploadService.BROADCAST_ACTION_UGC_UPLOAD);
		
		// A null message is sent as an empty string, which AbstractUploadReceiver turns into a
		// generic exception for ERROR.
		if (msg == null) {
			intent.putExtra(AbstractUploadService.EXTRA_UPLOAD_FILE_MSG, "");
		} else {
			intent.putExtra(AbstractUploadService.EXTRA_UPLOAD_FILE_MSG, msg);
		}
		
		// With unConditionSave the request is saved exactly as given and its status code is left
		// unchanged, while the broadcast still carries uploadFileStatus.
		if(unConditionSave){
			UploadDatabase.getInstance(context).saveUploadInfo(uploadRequest);
		}else{
			if (uploadRequest.getUploadStatus() != uploadFileStatus.getCode()) {
				// ERROR and CANCEL are OR-ed onto the current code as flag bits, so the earlier
				// stage stays alongside the failure; any other status replaces the code. The
				// record is saved only when the code differs.
				if(uploadFileStatus == UploadStatus.ERROR || uploadFileStatus == UploadStatus.CANCEL){
					uploadRequest.setUploadStatus(uploadRequest.getUploadStatus() | uploadFileStatus.getCode());
				}else{
					uploadRequest.setUploadStatus(uploadFileStatus);
				}
				UploadDatabase.getInstance(context).saveUploadInfo(uploadRequest);
			}
			
		}
		
		intent.putExtra(AbstractUploadService.EXTRA_UPLOAD_REQUEST,
				uploadRequest);
		intent.putExtra(EXTRA_UPLOAD_FILE_STATUS, uploadFileStatus);
		// Limits delivery to receivers in this app's package.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
	public static void deleteRequestFileAndDb(Context context,
			UploadRequest uploadRequest, boolean isDeleteFile) {
		if(context == null || uploadRequest == null) return;
		
		// The record is removed first; file deletion errors are only logged.
		UploadDatabase.getInstance(context).deleteUploadRecord(uploadRequest.getFilePath());
		if(isDeleteFile){
			try {
				File deleteFile = new File(uploadRequest.getFilePath());
				if(deleteFile.exists()){
					boolean deleteResult = deleteFile.delete();
					LogUtils.error("tester delete file :" + deleteFile.getAbsolutePath() + "->" + deleteResult);
				}
			} catch (Exception e) {
				LogUtils.error("tester  stopUploadRequest error " + e);
			}
		}
	}

	public static UploadRequest hasNotUploadRequested(Context context) {
		UploadRequest uploadRequest = null;
		if (context != null) {
			try {
				// Records whose files are gone are pruned first. A database error is logged and
				// gives null, as does a null context.
				UploadDatabase.getInstance(context).deleteMissingFileRecords();
				uploadRequest = UploadDatabase.getInstance(context).getUploadRequestByStatus(null, null, true);
			} catch (Exception e) {
				LogUtils.error("tester hasNotUploadRequested error :" + e);
			}
		}
		return uploadRequest;
	}

	public static boolean isUploading(Context context) {
		// A running crop counts as upload activity too.
		return uploading || VideoCropService.isCropRunning(context);
	}

	public static void stopUploadRequest(Context context,
			UploadRequest uploadRequest) {
		stopUploadRequest(context, uploadRequest, false);
	}
	
	public static void stopUploadRequest(Context context,
			UploadRequest uploadRequest, boolean isDeleteFile) {
		if(context == null || uploadRequest == null) return;
		
		stopRequested = false;
		UploadRequest storedRequest = UploadDatabase.getInstance(context)
				.getUploadRequest(uploadRequest.getFilePath(), null);
		if(storedRequest == null){
			storedRequest = uploadRequest;
		}
		
		int uploadStatus = storedRequest.getUploadStatus();
		// A started upload is left alone while the service is running, and the call then does
		// nothing.
		if (uploadStatus >= UploadStatus.START.getCode()
				&& uploadStatus <= UploadStatus.COMPLETED.getCode() && uploading) {
			LogUtils.error("tester upload is uploading:" + storedRequest);
			return;
		}
		
		// When a crop is actually running, cancelling it is all that happens here. The rest is
		// left to the crop receiver's cancel callback, which broadcasts CANCEL and removes the
		// record.
		if (uploadStatus == UploadStatus.CROPPING.getCode()) {
			boolean iscropping = VideoCropService.isCropRunning(context);
			LogUtils.error("tester ugc upload -> cancel crop :"
					+ uploadRequest.getNickName());
			VideoCropService.cancelCropRequest(context,
					storedRequest.getFilePath());
			if (iscropping) {
				return;
			}
		} 
		
		// The broadcast saves the request first; the stored record is then deleted, so no record
		// is left after a cancel.
		broadcastStatus(context, uploadRequest, UploadStatus.CANCEL, new InterruptedException(), true);
		AbstractUploadService.deleteRequestFileAndDb(context, storedRequest, isDeleteFile);
		LogUtils.error("tester ugc upload -> cancel :"
				+ uploadRequest.getNickName());
	}
	

	protected void reportStatus(Context context, UploadRequest uploadRequest,
			UploadStatus uploadFileStatus, Serializable serializable) {
		broadcastStatus(context, uploadRequest, uploadFileStatus, serializable, false);
	}
	
	protected void reportStatus(Context context, UploadRequest uploadRequest,
			UploadStatus uploadFileStatus, Serializable serializable, boolean unConditionSave) {
		broadcastStatus(context, uploadRequest, uploadFileStatus, serializable, unConditionSave);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Created once per service instance but acquired only while requests are being processed.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, AbstractUploadService.class
				.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null && intent.getAction() != null
				&& intent.getAction().equals(AbstractUploadService.ACTION_UGC_UPLOAD)) {
			// A null path is passed to pick the starting request. With nothing to do, the flag is
			// cleared and the wake lock is never taken.
			UploadRequest uploadRequest = UploadDatabase.getInstance(this)
					.getUploadRequestByPath((String) null);
			if (uploadRequest == null) {
				uploading = false;
				return;
			}
			if (wakeLock != null)
				wakeLock.acquire();
			// Paths already tried in this run, passed to the next query so that each request is
			// uploaded at most once per run.
			ArrayList<String> blackList = new ArrayList<String>();
			while (uploadRequest != null) {
				// Without network, the current request is marked ERROR and the whole run stops;
				// the remaining requests stay in the database.
				if (!NetworkUtils.isNetworkAvailable(this)) {
					reportStatus(this, uploadRequest, UploadStatus.ERROR, new NetworkErrorException("network is not available"));
					//出错广播一次即可
					break;
				}
				if (!blackList.contains(uploadRequest.getFilePath())) {
					blackList.add(uploadRequest.getFilePath());
					try {
						LogUtils.error("tester start upload file :"
							+ uploadRequest);
						upload(uploadRequest);
					} catch (Exception e) {
						if(stopRequested){//当前上传任务的异常
							LogUtils.error("tester ugc upload -> Error : "
									+ uploadRequest.getNickName() + " ->" + e);
							reportStatus(this, uploadRequest, UploadStatus.ERROR, e);
						}else{
							// When stopRequested is false, a failure counts as a cancel: the
							// record is deleted with the file kept, then CANCEL is broadcast.
							deleteRequestFileAndDb(this, uploadRequest, false);
							LogUtils.error("tester ugc upload -> cancel :"
									+ uploadRequest.getNickName() + " ->" + e);
							reportStatus(this, uploadRequest, UploadStatus.CANCEL, e);
						}
					}
					uploadRequest = UploadDatabase.getInstance(this)
							.getUploadRequestByStatus(blackList, null, false);
				}

			}
			// Reached when the query runs out of requests or after a network failure; both end the
			// run with the lock released and the flag cleared.
			if (wakeLock != null)
				wakeLock.release();
			uploading = false;
		} else {
			// Intents with any other action only clear the flag.
			uploading = false;
		}
	}

}
