/*
 * Routes clicks on the finish screen: the back button opens a web page chosen by where the user
 * came from, and the upload button opens the fame room through the activity.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.view.View;

import com.zalnera.androidphone.ui.category.ViewFromPrefs;
import com.zalnera.vas.gamecenter.R;

class FinishClickListener implements View.OnClickListener {

	final RegisterFinishActivity activity;

	FinishClickListener(RegisterFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Button control
		if (v == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_first:
			int from = ViewFromPrefs.getViewFrom(activity);
			// A view-from value of 43 opens the activity's space URL; any other value opens the
			// fixed contest app page.
			if (from == 43) {
				activity.openWebPage(activity.spaceUrl);
			} else {
				activity.openWebPage("http://contest.example/app/?type=app");
			}
			break;
		case R.id.upload_video:
			activity.openFameRoom();
			break;
		default:
			break;
		}
	}
}
