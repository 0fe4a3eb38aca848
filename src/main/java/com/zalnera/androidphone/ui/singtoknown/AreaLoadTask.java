/*
 * Loads the competition areas in the background and then shows one image button per area on the
 * upload activity. onPreExecute only warns when the network is down, and the request still runs.
 * doInBackground sends a GET with the activity's common params and headers and lets the activity
 * parse the reply into its areas list. onPostExecute shows the refresh control when nothing was
 * parsed; otherwise it enables the upload button and sets the default selected area id.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.vas.gamecenter.R;

import java.util.HashMap;
import java.util.Map;

class AreaLoadTask extends AsyncTask<Void, Void, Void> {

	final VideoUpLoadActivity activity;

	AreaLoadTask(VideoUpLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtil.showShortMsg(activity, R.string.network_error);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle paramBundle = new Bundle();
		Map<String, String> headers = new HashMap<String, String>();
		activity.putCommonParams(paramBundle, headers);
		BaseLocalModel response = HttpUtils.httpGet(
				"http://api.contest.example/api/onlinescope", paramBundle, headers);
		if (response != null && !TextUtils.isEmpty(response.getData())) {
			String data = response.getData();
			LogUtils.error("VideoUpLoadActivityreturn area info " + data);
			activity.parseAreas(activity.areas, data);
		} else {
			LogUtils.error("VideoUpLoadActivityrequest online competition area data is null");
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.progress.setVisibility(View.GONE);
		if (activity.areas == null || activity.areas.isEmpty()) {
			activity.progress.setVisibility(View.GONE);
			activity.refreshArea.setVisibility(View.VISIBLE);
		} else {
			activity.tvUpload.setEnabled(true);
			activity.tvUpload.setTextColor(Color.parseColor("#F0251D"));
			// Stops at the shorter of the area list and the resource array, so areas beyond the
			// available buttons are ignored.
			for (int i = 0; i < activity.areas.size()
					&& i < activity.area_res.length; i++) {
				ImageButton b = (ImageButton) activity
						.findViewById(activity.area_item[i]);
				// The area id, not the loop position, picks the background: id 3 uses area_res[2].
				// An id that fails to parse becomes -1 and, like any id out of range, leaves its
				// button untouched.
				int areaId = ParseUtil.parseInt(activity.areas.get(i).id, -1);
				if (areaId >= 1 && areaId <= activity.area_res.length) {
					b.setBackgroundResource(activity.area_res[areaId - 1]);
					b.setVisibility(View.VISIBLE);
				}
			}
			// areaIndex must be a valid position in the non-empty list.
			activity.selectedAreaId = activity.areas.get(activity.areaIndex).id;
		}
	}
}
