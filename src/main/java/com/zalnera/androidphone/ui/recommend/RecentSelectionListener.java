/*
 * Refreshes the recent list's buttons through updateButtons both when the selection changes and
 * when it is cleared, so button state follows the current selection.
 */
package com.zalnera.androidphone.ui.recommend;

import android.view.View;
import android.widget.AdapterView;

class RecentSelectionListener implements AdapterView.OnItemSelectedListener {
	
	final RecommendRecent recent;
	
	RecentSelectionListener(RecommendRecent recent) {
		this.recent = recent;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		recent.updateButtons();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		recent.updateButtons();
	}
	
}
