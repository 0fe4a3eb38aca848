/*
 * Turns the upload service's status broadcasts into typed callbacks. A subclass implements the six
 * abstract hooks and calls register with a context to listen for the upload broadcast action. It
 * calls unregister with the same context when done. Between those calls, onReceive reads the
 * status and request extras and dispatches to the matching hook.
 */
package com.zalnera.android.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalnera.android.util.LogUtils;

import java.io.Serializable;

/**
 * <p>
 * 接收上传服务的返回
 * </p>
 */
public abstract class AbstractUploadReceiver extends BroadcastReceiver {
	public void register(Context context) {
		LogUtils.error("tester register upload listener--- > " + context);
		// Any exception from registering is caught and dropped, so register never throws to its
		// caller.
		try {
			context.registerReceiver(this, new IntentFilter(
					AbstractUploadService.BROADCAST_ACTION_UGC_UPLOAD));
		} catch (Exception e) {

		}
	}

	public abstract void onCropping(UploadRequest uploadRequest);

	public abstract void onInited(UploadRequest uploadRequest);

	public abstract void onInProgress(UploadRequest uploadRequest);

	public abstract void onCancel(UploadRequest uploadRequest);

	public abstract void onError(UploadRequest uploadRequest, Throwable cause);

	public abstract void onCompleted(UploadRequest uploadRequest);

	public void unregister(Context context) {
		LogUtils.error("tester unregister upload listener--- > " + context);
		try {
			context.unregisterReceiver(this);
		} catch (Exception e) {

		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent == null) return;
		String action = intent.getAction();
		if (action != null
				&& action
						.equals(AbstractUploadService.BROADCAST_ACTION_UGC_UPLOAD)) {
			UploadStatus uploadFileStatus = null;
			// A missing status extra, or one that fails to deserialize, ends handling without
			// calling any hook; only the failure case is logged.
			try {
				uploadFileStatus = (UploadStatus) intent.getSerializableExtra(AbstractUploadService.EXTRA_UPLOAD_FILE_STATUS);
				if(uploadFileStatus == null) return;
			} catch (Exception e) {
				LogUtils.error("tester upload service ->" + e);
				return;
			}
			UploadRequest uploadRequest = intent.getParcelableExtra(AbstractUploadService.EXTRA_UPLOAD_REQUEST);
			
			switch (uploadFileStatus) {
			case CROPPING:
				onCropping(uploadRequest);
				break;
			case INITED:
				onInited(uploadRequest);
				break;
			// START has no hook, so that broadcast is ignored.
			case START:
				break;
			case IN_PROGRESS:
				onInProgress(uploadRequest);
				break;
			case COMPLETED:
				onCompleted(uploadRequest);
				break;
			case ERROR:
				// broadcastStatus puts an empty string here when it has no message, so that case
				// and any other non-Throwable value reach onError as a generic Exception.
				Serializable serializable = intent.getSerializableExtra(AbstractUploadService.EXTRA_UPLOAD_FILE_MSG);
				if (serializable instanceof Throwable) {
					onError(uploadRequest, (Throwable) serializable);
				} else {
					onError(uploadRequest, new Exception("Unknow exception"));
				}
				break;
			case CANCEL:
				onCancel(uploadRequest);
				break;

			default:
				break;
			}
		}
	}
}
