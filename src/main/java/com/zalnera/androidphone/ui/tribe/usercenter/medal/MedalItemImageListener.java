/*
 * Hides a grid cell's progress indicator once its medal image load ends.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.view.View;

import com.zalnera.android.util.imageloader.AsyncImageView.OnLoadingCompleteListener;

class MedalItemImageListener implements OnLoadingCompleteListener {
	final TribeMedalAdapter adapter;
	private final MedalViewHolder holder;

	MedalItemImageListener(TribeMedalAdapter adapter, MedalViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onResult (boolean result, View v) {
		// Runs on both success and failure, so the spinner is hidden whenever the load ends.
		this.holder.progress.setVisibility(View.GONE);
	}
}
