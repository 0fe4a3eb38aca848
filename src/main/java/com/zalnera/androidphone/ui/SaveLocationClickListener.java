/*
 * Shows a warning dialog when the user picks the external save location. It is only shown if that
 * location is not already selected. The switch itself happens in SaveLocationDialogListener after
 * confirmation.
 */
package com.zalnera.androidphone.ui;

import android.os.Bundle;
import android.view.View;

import com.zalnera.androidphone.layout.SimpleDialog;

/* package */class SaveLocationClickListener implements View.OnClickListener {

	final SettingsActivity	activity;

	SaveLocationClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Tapping the already selected external option does nothing.
		if (!activity.extChecked.isChecked()) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("extra_touch_out_side", true);
			bundle.putString("content", "注意: 卸载应用后此位置保存内容可能被删除！");
			SimpleDialog sDialog = new SimpleDialog(activity, new SaveLocationDialogListener(this), bundle);
			sDialog.show();

		}
	}
}
