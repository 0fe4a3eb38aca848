/*
 * Asks the user to confirm before allowing downloads without Wi-Fi. Turning it off needs no
 * confirmation and applies at once.
 */
package com.zalnera.androidphone.ui;

import android.os.Bundle;
import android.view.View;

import com.zalnera.androidphone.layout.SimpleDialog;

/* package */class WifiDownloadClickListener implements View.OnClickListener {

	final SettingsActivity	activity;

	WifiDownloadClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Unchecked means the tap would enable it, so the data-usage warning is shown. Enabling
		// then happens only on confirm.
		if (!activity.mobileDownloadCheckbox.isChecked()) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("extra_touch_out_side", true);
			bundle.putString("content", "允许无wifi联网时下载视频，会消耗您的话费套餐流量，请参考流量使用情况进行设置");
			SimpleDialog sDialog = new SimpleDialog(activity, new WifiDownloadDialogListener(this), bundle);
			sDialog.show();
		} else {
			activity.setMobileDownloadEnabled(false);
		}
	}
}
