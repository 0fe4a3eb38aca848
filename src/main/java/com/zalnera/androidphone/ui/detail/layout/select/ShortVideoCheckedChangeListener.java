/*
 * Reacts to a new page tab in the short video view by reading the page number from the checked
 * button's tag, moving the pager to that page, refilling the view with the page's items and then
 * notifying the listener.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnera.android.network.ParseUtil;

class ShortVideoCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final ShortVideoSelectView shortVideoView;
	ShortVideoCheckedChangeListener(ShortVideoSelectView shortVideoView) {
		this.shortVideoView = shortVideoView;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton radioBtn = (RadioButton) shortVideoView.findViewById(checkedId);
		// Without a pager nothing changes, and the listener is not called either.
		if (shortVideoView.pager != null) {
			shortVideoView.pager.setPageIndex(ParseUtil.parseInt(radioBtn.getTag().toString()));
			shortVideoView.setVideos(shortVideoView.pager.getCurrentPageItems());
			if (shortVideoView.listener != null)
				shortVideoView.listener.onChanged();
		}
	}
}
