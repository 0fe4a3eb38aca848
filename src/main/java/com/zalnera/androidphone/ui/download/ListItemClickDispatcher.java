/*
 * Single row-click listener for DownloadListFragment, chosen by the fragment's type. In edit mode,
 * that type's adapter toggles the row's selection; otherwise the click goes to that type's click
 * listener. For type 1, that listener is DownloadItemClickListener2, which pauses or resumes the
 * task. A type other than 0, 1 or 2 ignores clicks.
 */
package com.zalnera.androidphone.ui.download;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickDispatcher implements AdapterView.OnItemClickListener {
	
	final DownloadListFragment fragment;

	ListItemClickDispatcher(DownloadListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (this.fragment.type == 0) {
			if (this.fragment.editMode) {
				this.fragment.downloadedAdapter.toggleItem(parent, view, position, id);
			} else {
				this.fragment.downloadedClickListener.onItemClick(parent, view, position, id);
			}
		} else if (this.fragment.type == 1) {
			if (this.fragment.editMode) {
				this.fragment.downloadingAdapter.toggleItem(parent, view, position, id);
			} else {
				this.fragment.downloadingClickListener.onItemClick(parent, view, position, id);						
			}
		} else if (this.fragment.type == 2) {
			if (this.fragment.editMode) {
				this.fragment.localAdapter.toggleItem(parent, view, position, id);
			} else {
				this.fragment.localClickListener.onItemClick(parent, view, position, id);						
			}
		}
	}
}
