package com.zalnera.androidphone.ui.recommend;

import android.view.View;
import android.widget.AdapterView;

class CoverSelectionListener implements AdapterView.OnItemSelectedListener {
	
	final RecommendCover cover;
	
	CoverSelectionListener(RecommendCover cover) {
		this.cover = cover;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
		// The selected position is passed straight to showItem.
		this.cover.showItem(i);
	}

	/**
	 * Nothing to do when the selection is cleared.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
		
	}
	
}
