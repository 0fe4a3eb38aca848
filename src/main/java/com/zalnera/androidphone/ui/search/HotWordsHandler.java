/*
 * Applies the result of a hot-word load to a HotWordsView on this handler's thread: each known
 * code sets the view's empty view and progress bar, and code 1 also renders the words.
 */
package com.zalnera.androidphone.ui.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.model.SearchHotWords;
import com.zalnera.vas.gamecenter.R;

class HotWordsHandler extends Handler {

	final HotWordsView view;

	HotWordsHandler(HotWordsView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes: -1 network error toast plus empty view, 0 empty view, 1 shows the SearchHotWords
		// carried in obj.
		switch (msg.what) {
		case -1:
			Toast.makeText(view.context, R.string.network_error, Toast.LENGTH_SHORT).show();
			view.emptyView.setVisibility(View.VISIBLE);
			view.progressBar.setVisibility(View.GONE);
			break;
		case 0:
			view.emptyView.setVisibility(View.VISIBLE);
			view.progressBar.setVisibility(View.GONE);
			break;
		case 1:
			// For code 1, obj must hold a SearchHotWords, or the cast throws ClassCastException.
			SearchHotWords data = (SearchHotWords) msg.obj;
			view.showWords(data);
			view.emptyView.setVisibility(View.GONE);
			view.progressBar.setVisibility(View.GONE);
			break;
		}
		// Cleared after every message, including unknown codes that change no views, so any
		// message ends the loading state.
		view.loading = false;
	}
}
