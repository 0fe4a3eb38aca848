/*
 * Scrolls the variety list's scroll view down to the selected video, using its index in the
 * adapter and the fixed 40dp row height.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import com.zalnera.android.util.DisplayUtil;

class VarietyScrollToSelectedRunnable implements Runnable {
	final VarietySelectView varietyView;
	VarietyScrollToSelectedRunnable(VarietySelectView varietyView) {
		this.varietyView = varietyView;
	}
	@Override
	public void run() {
		// For example, index 3 gives 3*40+40 = 160dp, which is turned into pixels. A selected
		// video missing from the list makes indexOf return -1, so no scroll happens.
		if(varietyView.adapter != null && varietyView.adapter.getItems() != null&& varietyView.adapter.getItems().size()> 0
					&&varietyView.adapter.getItems().indexOf(varietyView.selectedVideo)>=0){
			int y = DisplayUtil.dip2px(
					varietyView.getContext(),
					varietyView.adapter.getItems().indexOf(varietyView.selectedVideo) * 40 
					+ 40);
			varietyView.scrollView.scrollTo(0,y);
		}
	}
}
