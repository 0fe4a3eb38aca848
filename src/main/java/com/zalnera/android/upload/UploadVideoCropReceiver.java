/*
 * Bridges the crop step back into the upload queue for a single request. Progress updates the
 * request's crop percent and rebroadcasts it as CROPPING. Error and completion resubmit the
 * request to the UGC service through addUploadRequest, while cancel broadcasts CANCEL and drops
 * the record. Each of those three final callbacks unregisters the receiver.
 */
package com.zalnera.android.upload;

import android.content.Context;

import com.zalnera.android.upload.ugc.UgcUploadService;
import com.zalnera.android.upload.videocrop.AbstractVideoCropReceiver;
import com.zalnera.android.util.LogUtils;

public class UploadVideoCropReceiver extends AbstractVideoCropReceiver {
	private UploadRequest uploadRequest = null;
	public UploadVideoCropReceiver(UploadRequest uploadRequest){
		this.uploadRequest = uploadRequest;
	}
	
	private void submitUploadRequest(Context context){
		if(uploadRequest != null){
			try {
				AbstractUploadService.addUploadRequest(context, uploadRequest, UgcUploadService.class);
			} catch (Exception e) {
				LogUtils.error("tester addUploadRequest error :" + e);
			}
		}
	}
	
	@Override
    public void onCropError(Context context, String srcPath, String errorDesc) {
		LogUtils.error("tester crop onError: " + srcPath);
		// A crop error still resubmits, because resolveCropStatus treats a crop ERROR as finished
		// and lets the upload proceed.
		submitUploadRequest(context);
		unregister(context);
    }

	@Override
    public void onCropProgress(Context context, String srcPath, String destPath, long total, long current) {
		// Out-of-range progress is dropped. For example, current 30 of total 120 gives 25 percent
		// and upload progress 12; total 0 with current 0 gives NaN, which casts to 0.
		if(current > total){
			return;
		}
		uploadRequest.setCropPercent((int)(1.0f * current / total * 100));
		// Saved as given, so the stored status code is unchanged while the broadcast says
		// CROPPING.
		UgcUploadService.broadcastStatus(context, uploadRequest, UploadStatus.CROPPING, "", true);
    }

	@Override
    public void onCropCancel(Context context, String srcPath, String destPath) {
		LogUtils.error("tester crop onCancel: " + srcPath);
		AbstractUploadService.broadcastStatus(context, uploadRequest, UploadStatus.CANCEL, new InterruptedException(), true);
		AbstractUploadService.deleteRequestFileAndDb(context, uploadRequest, false);
		unregister(context);
    }

	@Override
    public void onCropComplete(Context context, String srcPath, String destPath) {
		LogUtils.error("tester crop onCompleted: " + srcPath);
		uploadRequest.setCropPercent(100);
		// With the crop now done, addUploadRequest finds the request cropped and starts the upload
		// service if it is not already running.
		submitUploadRequest(context);
		unregister(context);
    }
}
