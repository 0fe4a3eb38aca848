/*
 * A tap on the top bar tells the fragment's template container to release its list view.
 */
package com.zalnera.androidphone.ui.recommend;

import android.view.View;

class TopbarClickListener implements View.OnClickListener {
	
	final RecommendFragment fragment;
	
	TopbarClickListener(RecommendFragment activity) {
		this.fragment = activity;
	}

	@Override
	public void onClick(View v) {
		this.fragment.templateContainer.releaseListView();
	}
	
}
