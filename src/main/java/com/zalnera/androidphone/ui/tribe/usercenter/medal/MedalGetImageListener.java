/*
 * Toggles the detail screen's image loading overlay when the large medal image finishes loading.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.view.View;

import com.zalnera.android.util.imageloader.AsyncImageView.OnLoadingCompleteListener;
import com.zalnera.vas.gamecenter.R;

class MedalGetImageListener implements OnLoadingCompleteListener {
	final TribeMedalGetActivity activity;

	MedalGetImageListener(TribeMedalGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult (boolean result, View v) {
		if (result) {
			activity.loadingLayout.setVisibility(View.GONE);
		} else {
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingLayout.findViewById(R.id.img_loading).setVisibility(View.GONE);
			activity.loadingLayout.findViewById(R.id.img_loading_tv).setVisibility(View.VISIBLE);
		}
	}
}
