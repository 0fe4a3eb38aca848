/*
 * Handles a tap on an episode in the serials list by reading the item from the tapped row's tag,
 * passing it to the detail helper and then telling the change listener.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.model.DownloadItem;

class SerialsItemClickListener2 implements AdapterView.OnItemClickListener {
	final SerialsSelectView selectView;
	SerialsItemClickListener2(SerialsSelectView selectView) {
		this.selectView = selectView;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any exception, such as a tag that is not a DownloadItem, is caught and dropped, so a bad
		// row ends the tap quietly.
		try {
			DownloadItem item = (DownloadItem) view.getTag();
			if (selectView.detailHelper != null) {
				selectView.detailHelper.onVideoClick(view, item);
			}
			if (selectView.listener != null) {
				selectView.listener.onChanged();
			}
		} catch (Exception e) {
		}
	}
}
