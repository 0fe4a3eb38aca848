/*
 * Receives the result of a manual update check. When hasNewerVersion finds a matching entry, the
 * list goes to checkAndShowUpdate with an empty channel array, which hides the bundle option;
 * otherwise, including for a null list, a toast says the current version is the latest.
 */
package com.zalnera.androidphone.update;

import android.app.Activity;
import android.widget.Toast;

import com.zalnera.android.data.model.ChannelModel;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

class UpdateCheckCallback extends UpdateCallback {
	private final Activity activity;

	UpdateCheckCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateResult(ArrayList<UpdateInfo> updateInfos) {
		if(UpdateManager.hasNewerVersion(updateInfos, activity)) {
		    UpdateManager.checkAndShowUpdate(updateInfos, activity, new ChannelModel[0]);
		}else {
			Toast.makeText(activity, activity.getString(R.string.the_latest_update,  AppHelper.getVersionName(activity)), Toast.LENGTH_SHORT).show();
		}
	}
}
