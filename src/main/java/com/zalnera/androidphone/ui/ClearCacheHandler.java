/*
 * Receives results from the cache background jobs on the handler's looper thread. Code 1 from
 * ClearCacheTask hides the progress overlay, recomputes the size and toasts. Code 2 from
 * CacheSizeCalculator shows the size string.
 */
package com.zalnera.androidphone.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.util.ToastUtils;
import com.zalnera.vas.gamecenter.R;

/* package */class ClearCacheHandler extends Handler {

	private final SettingsActivity	activity;

	ClearCacheHandler(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive while the activity is finishing are dropped, so no views are
		// touched then.
		if (!activity.isFinishing()) {
			switch (msg.what) {
			case 1:
				activity.findViewById(R.id.progress_layout).setVisibility(View.GONE);
				// Recalculating after deletion refreshes the shown size through another code 2
				// message.
				activity.calculateStorageAsync();
				ToastUtils.showToast(activity, R.string.clear_cache_done, Toast.LENGTH_SHORT);
				break;
			case 2:
				((TextView) activity.findViewById(R.id.settings_clear_value)).setText((String) msg.obj);
				break;
			default:
				break;
			}
		}
	}

}
