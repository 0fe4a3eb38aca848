/*
 * Scrolls the serials tab strip so that the checked radio button sits near the middle, at its left
 * edge minus half the screen height in pixels plus 30dp, held at 0 or more.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.view.View;

import com.zalnera.android.util.DisplayUtil;

class SerialsScrollRunnable implements Runnable {
	final SerialsSelectView selectView;
	SerialsScrollRunnable(SerialsSelectView selectView) {
		this.selectView = selectView;
	}
	@Override
	public void run() {
		int width = selectView.radioGroup.getWidth();
		View radioBtn = selectView.radioGroup.findViewById(selectView.radioGroup
				.getCheckedRadioButtonId());
		int x = radioBtn.getLeft() - DisplayUtil.screenHeightPx(selectView.context) / 2
				+ DisplayUtil.dip2px(selectView.context, 30);
		if (x < 0){
			x = 0;
		}
		// The strip scrolls only when the group is wider than that screen measure; otherwise its
		// position stays as it is.
		if (width > DisplayUtil.screenHeightPx(selectView.context)) {
			selectView.horizontalScroll.scrollTo(x, 0);
		}
	}
}
