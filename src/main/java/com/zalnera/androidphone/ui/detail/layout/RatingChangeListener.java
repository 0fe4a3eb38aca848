/*
 * Shows the label for the rating index that the bar reports in the dialog's tip text.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.widget.TextView;

class RatingChangeListener implements IndexChangeListener {
	RatingChangeListener(MarkClickListener markClickListener, TextView textView) {
		this.parent = markClickListener;
		this.tipView = textView;
	}

	private final TextView tipView;
	final MarkClickListener parent;

	@Override
	public void onIndexChanged(int position) {
		// Indexes outside markLabels, e.g. -1 or one past the end, leave the current text
		// unchanged.
		if (parent.view.markLabels.length > position && position >= 0) {
			tipView.setText(parent.view.markLabels[position]);
		}
	}
};
