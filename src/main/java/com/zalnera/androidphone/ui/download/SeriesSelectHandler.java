/*
 * Handler for DownloadSeriesSelectActivity that turns the result codes posted by
 * ChannelDetailLoaderThread into UI. Code 1000 hides the progress bar and shows the series list.
 * Codes 1001 and 1003 show a load-error toast and the empty layout, and 1002 shows a network-error
 * toast and the empty layout. Messages that arrive while the activity is finishing are dropped.
 */
package com.zalnera.androidphone.ui.download;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

class SeriesSelectHandler extends Handler {
	
	final DownloadSeriesSelectActivity activity;

	SeriesSelectHandler(DownloadSeriesSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		if (!activity.isFinishing()) {
			switch (message.what) {
			case 1000: // 返回详情信息
				activity.progressBar.setVisibility(View.GONE);
				// If building the list throws, the exception is only logged; the progress bar is
				// already hidden, so the screen is left without a list.
				try {
					activity.showSeriesList();
				} catch (Exception e) {
					LogUtils.error("" + e);
				}
				break;
			case 1001: // 获取详情信息错误
				if (!activity.isFinishing())
					Toast.makeText(activity, R.string.detail_load_detail_error,
							Toast.LENGTH_LONG).show();
				activity.showEmptyLayout();
				activity.progressBar.setVisibility(View.GONE);
				break;
			case 1002:
				// Removes any queued messages with the same code, so a burst of network failures
				// produces only one toast.
				activity.handler.removeMessages(1002);
				if (!activity.isFinishing())
					Toast.makeText(activity,
							R.string.network_error, Toast.LENGTH_SHORT)
							.show();
				activity.showEmptyLayout();
				activity.progressBar.setVisibility(View.GONE);
				break;
			case 1003:
				// Same removal of duplicate queued messages, for the no-episodes case.
				activity.handler.removeMessages(1003);
				if (!activity.isFinishing())
					Toast.makeText(activity, R.string.detail_load_detail_error,
							Toast.LENGTH_SHORT).show();
				activity.showEmptyLayout();
				activity.progressBar.setVisibility(View.GONE);
				break;
			}
		}
	}
	
}
