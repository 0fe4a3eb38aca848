/*
 * Passes each gallery selection change to the cover's showItem with the selected position; losing
 * the selection does nothing.
 */
package com.zalnera.androidphone.ui.recommend;

import android.view.View;
import android.widget.AdapterView;

class CoverSelectionListener implements AdapterView.OnItemSelectedListener {
	
	final RecommendCover cover;
	
	CoverSelectionListener(RecommendCover cover) {
		this.cover = cover;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.cover.showItem(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
}
