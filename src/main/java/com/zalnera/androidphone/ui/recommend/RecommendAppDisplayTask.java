/*
 * Runs on the UI thread to fill the owner's four app slots from the loader's filtered list. Every
 * slot is hidden first, then up to four are shown, each with its icon, its name and the owner's
 * click listener, and tagged with an app whose position is one-based.
 */
package com.zalnera.androidphone.ui.recommend;

import android.view.View;

import com.zalnera.android.data.model.AppDetail;

class RecommendAppDisplayTask implements Runnable {

	final RecommendAppLoader loader;
	
	RecommendAppDisplayTask(RecommendAppLoader in) {
		this.loader = in;
	}
	
	@Override
	public void run() {
		int count = Math.min(4, loader.recommendApps.size());
		
		this.loader.ownerRef.get().setLayoutVisible(true);
		
		// Hiding every slot first means a two-app list leaves slots three and four invisible
		// instead of showing earlier apps.
		for (int i=0; i<4; i++) {
			this.loader.ownerRef.get().appItems[i].setVisibility(View.INVISIBLE);
		}
		
		for (int i=0; i<count; i++) {
			this.loader.ownerRef.get().appItems[i].setVisibility(View.VISIBLE);
			AppDetail app = this.loader.recommendApps.get(i);
			app.setPosition(i + 1);
			this.loader.ownerRef.get().appItems[i].setTag(app);
			this.loader.ownerRef.get().appItems[i].setOnClickListener(this.loader.ownerRef.get().clickListener);
			this.loader.ownerRef.get().appImages[i].setImageUrl(app.getIconUrl());
			this.loader.ownerRef.get().appTitles[i].setMaxLines(2);
			this.loader.ownerRef.get().appTitles[i].setText(app.getName());
		}
	}
	
};
