/*
 * Scrolls the variety month strip so that the checked month button sits near the middle, at its
 * left edge minus half the screen height in pixels plus 30dp, held at 0 or more.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.view.View;

import com.zalnera.android.util.DisplayUtil;

class VarietyScrollRunnable implements Runnable {
	final VarietySelectView varietyView;
	VarietyScrollRunnable(VarietySelectView varietyView) {
		this.varietyView = varietyView;
	}
	@Override
	public void run() {
		int width = varietyView.monthGroup.getWidth();
		View radioBtn = varietyView.monthGroup.findViewById(varietyView.monthGroup
				.getCheckedRadioButtonId());
		int x = radioBtn.getLeft() - DisplayUtil.screenHeightPx(varietyView.context) / 2
				+ DisplayUtil.dip2px(varietyView.context, 30);
		if (x < 0){
			x = 0;
		}
		// The strip scrolls only when the month group is wider than that screen measure; otherwise
		// its position stays as it is.
		if (width > DisplayUtil.screenHeightPx(varietyView.context)) {
			varietyView.horizontalScroll.scrollTo(x, 0);
		}
	}
}
