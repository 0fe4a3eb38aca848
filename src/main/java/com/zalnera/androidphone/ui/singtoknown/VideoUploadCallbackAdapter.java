/*
 * Ends the upload activity with its result when the upload dialog reports completion. Failures are
 * ignored here.
 */
package com.zalnera.androidphone.ui.singtoknown;

class VideoUploadCallbackAdapter implements UploadDialogCallback {

	final VideoUpLoadActivity activity;

	VideoUploadCallbackAdapter(VideoUpLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.finishWithResult();
	}

	@Override
	public void onFailed(String msg) {
	}
}
