/*
 * Starts the clear-cache work once the user confirms. It shows the progress overlay, logs a
 * usercenter.clean event and queues ClearCacheTask on ThreadPool. Cancelling does nothing.
 */
package com.zalnera.androidphone.ui;

import android.view.View;

import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.model.bip.BipManager.EventType;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.SimpleDialog.OnCustomDialogListener;
import com.zalnera.vas.gamecenter.R;

/* package */class ClearCacheDialogListener implements OnCustomDialogListener {

	final ClearCacheClickListener	parent;

	ClearCacheDialogListener(ClearCacheClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		// The overlay stays up until ClearCacheHandler receives message 1 from the finished task.
		parent.activity.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
		BipManager.onEvent(parent.activity, "usercenter.clean", EventType.tk, null);
		// 同时清除图片缓存、广告缓存
		ThreadPool.add(new ClearCacheTask(this));
	}

	@Override
	public void onCancel() {
	}

}
