/*
 * Click listener for the downloading list. It maps the clicked row to the matching entry in the
 * fragment's tasks and passes that entry to handleTaskClick, which pauses or resumes it.
 */
package com.zalnera.androidphone.ui.download;

import android.view.View;
import android.widget.AdapterView;

class DownloadItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final DownloadListFragment fragment;

	DownloadItemClickListener2(DownloadListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Ignores the click when tasks is null or the position lies past its end.
		if (this.fragment.tasks != null && this.fragment.tasks.size() > position) {
			this.fragment.handleTaskClick(this.fragment.tasks.get(position));
		}
	}
}
