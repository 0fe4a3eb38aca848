/*
 * Runnable queued by PhotoUploader.upload. It reports onCancelled if the owner was already
 * canceled, and otherwise calls doUpload. A canceled task with a null callback goes on to
 * doUpload, which returns without doing any work.
 */
package com.zalnera.androidphone.ui.singtoknown.upload;

import android.content.Context;

import java.io.File;

class UploadTask implements Runnable {
	final PhotoUploader owner;
	private final UploadCallback callback;
	private final Context context;
	private final String product;
	private final File file;
	
	UploadTask(final PhotoUploader owner, final UploadCallback callback,
			final Context context, final String product, final File file) {
		this.owner = owner;
		this.callback = callback;
		this.context = context;
		this.product = product;
		this.file = file;
	}
	
	@Override
	public void run() {
		if (owner.canceled) {
			if(callback != null) {
				callback.onCancelled();
				return;
			}
		}
		
		owner.doUpload(context, product, file, callback);
	}
	
}
