/*
 * Handles a tap on a variety episode by reading the item from the row's tag, passing it to the
 * detail helper and then telling the change listener.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.model.DownloadItem;

class VarietyItemClickListener implements AdapterView.OnItemClickListener {
	final VarietySelectView varietyView;
	VarietyItemClickListener(VarietySelectView varietyView) {
		this.varietyView = varietyView;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any exception, such as a tag that is not a DownloadItem, is caught and dropped, so the
		// tap ends quietly.
		try {
			DownloadItem item = (DownloadItem) view.getTag();
			if (varietyView.detailHelper != null) {
				varietyView.detailHelper.onVideoClick(view, item);
			}
			if (varietyView.listener != null) {
				varietyView.listener.onChanged();
			}
		} catch (Exception e) {
		}
	}
}
