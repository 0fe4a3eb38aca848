/*
 * Puts the clicked tip's text into the list's input with the cursor at the end, then forwards the
 * click to the wrapped listener when one is set.
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;
import android.widget.AdapterView;

class TipsItemClickListener implements AdapterView.OnItemClickListener {

	final TipsList list;
	private final AdapterView.OnItemClickListener listener;

	TipsItemClickListener(TipsList list, AdapterView.OnItemClickListener listener) {
		this.list = list;
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String text = list.getItemText(position);
		// The text watcher is removed before setText and re-added after it, so this programmatic
		// edit is not seen by the watcher.
		list.removeTextWatcher();
		list.inputView.setText(text);
		list.inputView.setSelection(text.length());
		list.addTextWatcher();
		if (listener != null) {
			listener.onItemClick(parent, view, position, id);
		}
	}
}
