/*
 * Filters the variety show's videos by the checked date tab, whose tag is a date prefix; each
 * video whose date string begins with it is kept in its original order as the new shown list.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.view.View;
import android.widget.RadioGroup;

import com.zalnera.android.data.model.DownloadItem;

import java.util.ArrayList;

class VarietyDateCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final VarietySelectView varietyView;
	VarietyDateCheckedListener(VarietySelectView varietyView) {
		this.varietyView = varietyView;
	}
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		View btn = varietyView.findViewById(checkedId);
		// A button without a tag, or an empty or missing video list, leaves the current list
		// unchanged and the listener is not called.
		if (btn == null || btn.getTag() == null) {
			return;
		}
		String tag = btn.getTag().toString();
		if (varietyView.videos == null || varietyView.videos.size() <= 0) {
			return;
		}
		ArrayList<DownloadItem> array = new ArrayList<DownloadItem>();
		for(int i = 0;i < varietyView.videos.size();i++){
			DownloadItem item = varietyView.videos.get(i);
			if(item == null || item.getDateString() == null)
				continue;
			// This is a prefix match, so a tag that is the first part of a date string matches
			// every item sharing that part; items without a date string were skipped above.
			if(item.getDateString().startsWith(tag)){
				array.add(item);
			}
		}
		varietyView.setVideos(array);
		if(varietyView.listener != null)	varietyView.listener.onChanged();
	}
}
