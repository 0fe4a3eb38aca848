package com.zalnera.androidphone.ui.entertainment;

import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

class ListResultRunnable implements Runnable {

	private final ArrayList list;

	final LoadListThread thread;
	
	ListResultRunnable(LoadListThread thread, ArrayList list) {
		super();
		this.thread = thread;
		this.list = list;
	}

	@Override
	public void run() {
		// Results are dropped once the activity is finishing, and so are those of a load that a new
		// tag let go. While finishing, listThread then stays set, so no further load starts.
		if (thread.activity.isFinishing() || thread != thread.activity.listThread) {
			return;
		}
		if (list != null) {
			int size = list.size();
			// For example, 10 items advance the page, 4 items end the list, and 0 items on page 0
			// show the no-data message.
			if (size == 0 && thread.activity.page == 0) {
				thread.activity.noMoreData = true;
				thread.activity.footer.showMessage(R.string.STR_no_data);
			} else if (size < 10) {
				thread.activity.noMoreData = true;
				thread.activity.footer.showMessage(0);
			} else {
				thread.activity.noMoreData = false;
				thread.activity.page++;
			}
			thread.activity.channels.addAll(list);
			if (thread.activity.adapter != null) {
				thread.activity.adapter.notifyDataSetChanged();
			}
		} else {
			thread.activity.noMoreData = true;
			thread.activity.footer.showMessage(R.string.STR_loadFail);
		}
		// Cleared last so that checkLoadMore can start the next page.
		thread.activity.listThread = null;
	}
}
