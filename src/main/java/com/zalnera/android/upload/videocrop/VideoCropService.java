/*
 * Runs queued crop jobs one after another on an IntentService worker thread and reports them by
 * broadcast. Static addCropRequest stores a request through VideoCropDao and starts the service
 * unless it is already running. onHandleIntent then repeatedly takes a NOT_START row and has the
 * native MediaUtil crop it to a square in a .tmp sibling file. The PlayerCallback methods
 * broadcast progress, swap the finished file over the source and update the stored status. Per-job
 * paths, duration and status live in instance fields that broadcastStatus resets after each
 * terminal status, while the static cancelRequested lets cancelCropRequest mark a cancel from
 * outside.
 */
package com.zalnera.android.upload.videocrop;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;

import com.cc.videotool.jni.MediaUtil;
import com.cc.videotool.jni.PlayerCallback;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.videorecoder.util.CpuFeatures;
import com.zalnera.androidphone.videorecoder.util.VideoFile;

import java.io.File;
import java.util.List;

/**
 * 录制本地文件转码裁剪服务
 */
public class VideoCropService extends IntentService implements PlayerCallback {


	/**
	 * Extra keys of every crop broadcast; AbstractVideoCropReceiver reads the same keys, and the
	 * status extra carries a serialized CropStatus.
	 */
	public static final String EXTRA_VIDEO_CROP_FILE_NAME = "extra_video_crop_file_name";
	public static final String EXTRA_VIDEO_CROP_FILE_DURATION = "extra_video_crop_file_duration";
	public static final String EXTRA_VIDEO_CROP_OUT_FILE_NAME = "extra_video_crop_out_file_name";
	public static final String EXTRA_VIDEO_CROP_FILE_STATUS = "extra_video_crop_file_status";
	public static final String EXTRA_VIDEO_CROP_FILE_MSG = "extra_video_crop_file_msg";
	public static final String BROADCAST_ACTION_VIDEO_CROP = "com.zalnera.androidphone.videocrop.BROADCAST_ACTION_VIDEO_CROP";

	private static final String ACTION_VIDEO_CROP = "com.zalnera.androidphone.videocrop.ACTION_VIDEO_CROP";

	private static final String TAG = VideoCropService.class.getName();

	/**
	 * Last status code written to the table. broadcastStatus compares against it so that a run of
	 * CROPPING progress broadcasts writes the database only once per job.
	 */
	private int status = CropStatus.NOT_START.getCode();

	private String inputPath = "";
	private String outputPath = "";
	private  long duration = 0;
	
	/**
	 * Static and volatile because cancelCropRequest sets it from a caller's thread, while the
	 * worker reads it in onActionError to report CANCEL instead of ERROR.
	 */
	private static volatile boolean cancelRequested = false;

	public VideoCropService() {
		super(TAG);
	}

	private PowerManager.WakeLock wakeLock = null;

	@Override
	public void onCreate() {
		super.onCreate();
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// A partial wake lock keeps the CPU running during crops. It is acquired only when a job
		// exists and released after the queue empties.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, VideoCropService.class.getSimpleName());

	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		if (VideoCropService.ACTION_VIDEO_CROP.equals(action)) {

			LogUtils.error("kaimorris" + " " + "onHandleIntent crop");
			// Returns before the wake lock is acquired when nothing is queued.
			VideoCropRequest request = VideoCropDao.getInstance(this).queryByStatus(CropStatus.NOT_START.getCode());
			if(request == null) {
				return;
			}

			if(wakeLock != null) {
				wakeLock.acquire();
			}

			// The re-query at the end of each pass returns a different row only once the callbacks
			// have moved this row's status off NOT_START. The loop ends when no NOT_START row
			// remains.
			while(request != null) {
				VideoFile videoFile = request.getVideoFile();
				inputPath = videoFile.getFilePath();
				// For /x/v.mp4 the output is /x/v.tmp.mp4, the same name genCropTempFileName
				// gives.
				outputPath = insertSuffix(inputPath, ".tmp");
				duration =  videoFile.getDuration();
				LogUtils.error("kaimorris" + " " +"video crop -> " + request.getVideoFile());
				// The square side is the shorter dimension. For example, 1280x720 gives 720, and a
				// right-aligned crop passes 1280 - 720 = 560 as the first offset.
				int width = Math.min(videoFile.getWidth(), videoFile.getHeight());  
				if(CpuFeatures.supportsArmV7()) {
					if(videoFile.isCropRightAligned()) {	
						int offset = Math.max(videoFile.getWidth(), videoFile.getHeight()) - width;
						MediaUtil.cutFile(inputPath, offset, 0, width, width, 0, videoFile.getDuration() / 1000f  , -1f, width, false, outputPath, this);	
					} else {
						MediaUtil.cutFile(inputPath, 0, 0, width, width, 0, videoFile.getDuration() / 1000f  , -1f, width, false, outputPath, this);	
					}
				} else {
					LogUtils.error("kaimorris" + " " +"not armv V7 or up, cannot crop ");
					// No crop runs here. Calling onActionFinish directly still marks the row
					// COMPLETED, so the loop moves on; the file swap happens only if a .tmp file
					// is present.
					onActionFinish();
				}
				request = VideoCropDao.getInstance(this).queryByStatus(CropStatus.NOT_START.getCode());
			}

			// isHeld guards the release, since releasing an unheld wake lock throws.
			if(wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
			}

			try {
				// Stops the service as soon as this intent's queue has been drained.
				this.stopSelf();
			} catch (Exception e) {
				LogUtils.error("kaimorris" + " " +"stopService crop error :" + e);
			}
			LogUtils.error("kaimorris" + " " +  "stopService crop");
		}
	}



	@Override
	public void onProgressChange(int msg) {
		// The native progress value is forwarded as the broadcast's position value.
		broadcastStatus(CropStatus.CROPPING, msg);	
	}

	@Override
	public void onActionStart() {
		broadcastStatus(CropStatus.CROPPING, 0);
	}

	@Override
	public void onActionFinish() {
		
		try {
			// The finished file takes the source's name: the source is deleted, the .tmp file is
			// renamed onto it, and outputPath then points at the final file for the COMPLETED
			// broadcast.
			File dest = new File(outputPath);
			if(dest.exists()) {
				//remove src
				File src = new File(inputPath);
				if(src.exists()) {
					src.delete();
				}
				//rename
				dest.renameTo(new File(inputPath));
			} 
			outputPath = inputPath;
		} catch (Exception e) {
			LogUtils.error("kaimorris" + " -> " + "crop finish " + e);
		}
		
		broadcastStatus(CropStatus.COMPLETED, -1);
	}
	
	
	@Override
	public void onActionError() {
		
		//裁剪出错删除临时文件
		try {
			// This is the same path as outputPath, recomputed from inputPath.
			File temp  = new File(VideoCropService.genCropTempFileName(inputPath));
			if(temp.exists()) {
				temp.delete();
			}
		} catch (Exception e) {
			LogUtils.error("kaimorris" + " -> " + "crop onActionError " + e);
		}
		// cancelRequested separates a cancel started by cancelCropRequest from a native failure.
		broadcastStatus(cancelRequested ? CropStatus.CANCEL : CropStatus.ERROR, -1);
	}

	private void broadcastStatus(CropStatus status,long msg) {
		Intent intent = new Intent(BROADCAST_ACTION_VIDEO_CROP);
		intent.putExtra(EXTRA_VIDEO_CROP_FILE_NAME, inputPath);
		intent.putExtra(EXTRA_VIDEO_CROP_FILE_DURATION, duration);
		intent.putExtra(EXTRA_VIDEO_CROP_OUT_FILE_NAME, outputPath);
		intent.putExtra(EXTRA_VIDEO_CROP_FILE_STATUS, status);
		intent.putExtra(EXTRA_VIDEO_CROP_FILE_MSG, msg);
		// The table is written only when the status changes.
		if(this.status != status.getCode()) {
			this.status = status.getCode();
			VideoCropDao.getInstance(this).updateStatus(inputPath, this.status);
		}
		sendBroadcast(intent);
		// Terminal statuses clear the per-job fields and the cancel flag for the next job. This
		// happens after sending, so the broadcast still carries this job's paths.
		if(status == CropStatus.ERROR || status == CropStatus.COMPLETED || status == CropStatus.CANCEL) {
			inputPath = "";
			outputPath = "";
			duration = 0;
			cancelRequested = false;
			this.status = CropStatus.NOT_START.getCode();
		}
	}

	private static void startCropService(Context context) {
		Intent intent = new Intent(context, VideoCropService.class);		
		intent.setAction(ACTION_VIDEO_CROP);
		context.startService(intent);
	}

	/**
	 * 保存录制视频之后转码裁剪请求
	 * 
	 * @param context
	 * @param request
	 */
	public static void addCropRequest(Context context,VideoCropRequest request) throws Exception {
		// Rejections are reported by throwing a plain Exception, so callers must catch it.
		if(request == null || context == null || request.getVideoFile() == null) {
			throw new Exception("Can't pass an empty task!");	
		}
		String fileName = request.getFilePath();
		File temp = new File(fileName);
		if(!temp.exists()) {
			throw new Exception("file does not exist!");
		}
		
		int status = VideoCropDao.getInstance(context).queryStatus(fileName);
		// COMPLETED and ERROR rows are never re-queued. A CANCEL row is neither rewritten nor
		// re-queued here; only the service start below applies to it.
		if(status == CropStatus.COMPLETED.getCode() || status == CropStatus.ERROR.getCode()) {
			throw new Exception("request has bean cropped !");
		}
		
		boolean iscropping = isCropRunning(context);
		
		// A CROPPING row with no running service was left mid-crop. Its stale .tmp file is removed
		// and the row is reset to NOT_START so the worker picks it up again.
		if(status == CropStatus.CROPPING.getCode()) {
			if(iscropping) {
				throw new Exception("request is cropping !");
			} else {
				try {
					File f = new File(genCropTempFileName(fileName));
					if(f.exists()) {
						f.delete();
					}
					
					request.setStatus(CropStatus.NOT_START.getCode());
					VideoCropDao.getInstance(context).saveRequest(request);
					
				} catch (Exception e) {
					LogUtils.error("kaimorris" + " " +"delete tmp file error : " + e);
				}
			}
		} 
		
		// A new path is inserted with the request's own status, which is NOT_START unless the
		// caller changed it.
		if(status < 0 ) {
			VideoCropDao.getInstance(context).saveRequest(request);
		}

		// A running service finds the new row through its re-query loop, so the service is not
		// started again.
		if(iscropping) {
			LogUtils.error("kaimorris" + " " +"waiting crop :" + request);	
		} else {
			startCropService(context);
		}
	}

	/***
	 * 取消裁剪请求并删除临时文件
	 * 
	 * @param context
	 * @param filePath
	 */
	public static void cancelCropRequest(Context context,String filePath) {
		if(context ==  null || TextUtils.isEmpty(filePath)) {
			return;
		}
		int status = VideoCropDao.getInstance(context).queryStatus(filePath);
		// Only an active crop is cancelled in the native tool. The flag is set before cancelTask
		// so that onActionError, if it follows, reports CANCEL.
		if(status == CropStatus.CROPPING.getCode()) {
			cancelRequested = true;
			MediaUtil.cancelTask();
		}
		
		//停止裁剪服务
		try {
			Intent intent = new Intent(context, VideoCropService.class);		
			intent.setAction(ACTION_VIDEO_CROP);
			context.stopService(intent);
		} catch (Exception e) {
			LogUtils.error("stop service error ： " + e.getMessage());
		}
			
		
		File temp = new File(genCropTempFileName(filePath));
		if(temp.exists()) {
			temp.delete();
		}
		
		// A COMPLETED row is kept; any other row for the path is deleted.
		if(status != CropStatus.COMPLETED.getCode()) {
			VideoCropDao.getInstance(context).deleteRequest(filePath);
		}
		
		// Nothing from the service reports a cancel for a job that is not cropping, so the CANCEL
		// broadcast is sent here, with the temp file name as the output path.
		if(context != null && status != CropStatus.CROPPING.getCode()) {
			Intent intent = new Intent(BROADCAST_ACTION_VIDEO_CROP);
			intent.putExtra(EXTRA_VIDEO_CROP_FILE_NAME, filePath);
			intent.putExtra(EXTRA_VIDEO_CROP_OUT_FILE_NAME, genCropTempFileName(filePath));
			intent.putExtra(EXTRA_VIDEO_CROP_FILE_STATUS, CropStatus.CANCEL);
			context.sendBroadcast(intent);	
			cancelRequested = false;
		}
	}

	/**
	 * Inserts the suffix before the last dot, first appending .mp4 if there is no dot at all; for
	 * example, /v/clip becomes /v/clip.tmp.mp4.
	 */
	private static String insertSuffix(String filePath, String suffix) {
		if (TextUtils.isEmpty(filePath)) {
			return "";
		} else {
			if (!filePath.contains(".")) {
				filePath += ".mp4";
			}
			int idx = filePath.lastIndexOf(".");
			return filePath.substring(0, idx) + suffix + filePath.substring(idx);
		}
	} 
	
	public static String genCropTempFileName(String filePath) {
		return insertSuffix(filePath, ".tmp");
	}
	
	/**
	 * Looks for a VideoCropService among the running services; any exception leaves the result
	 * false.
	 */
	public static boolean isCropRunning(Context context) {
		boolean iscropping = false;
		if(context != null) {
			try {
				ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
				for (ActivityManager.RunningServiceInfo service : services) {
					if (VideoCropService.class.getName().equals(service.service.getClassName())) {
						iscropping = true;
						break;
					}
				}
			} catch (Exception e) {
				LogUtils.error("kaimorris" + " " +"iscropping error : " + e);
			}

			LogUtils.error("kaimorris" + " " +"iscropping : " + iscropping);
		}
		return iscropping;
	}

	@Deprecated
	public static void killService(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
			List<RunningAppProcessInfo> pidList = am.getRunningAppProcesses() ; 	
			int pid =-1;
			for(RunningAppProcessInfo info:pidList){ 
				if(((context.getPackageName())+":videocrop").equals(info.processName)){
					pid= info.pid; 
					break; 
				} 
			}  
			if(pid>0) { 
				MediaUtil.cancelTask();	
				Process.killProcess(pid); 	
			}
		} catch (Throwable t) {
			LogUtils.error("kaimorris" + " " +"cancel crop request " + t);
		}
	}
}
