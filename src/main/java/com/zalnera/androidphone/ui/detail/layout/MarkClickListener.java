/*
 * Opens the rating dialog for the item whose id it holds. The dialog is built on the first tap and
 * stored on the BriefIntroView, so later taps reuse it. Its rating bar, cancel button and ok
 * button get listeners that point back to this object.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

class MarkClickListener implements View.OnClickListener {
	MarkClickListener(BriefIntroView detailBriefIntroView, long id) {
		this.view = detailBriefIntroView;
		this.id = id;
	}

	private final long id;
	final BriefIntroView view;

	@Override
	public void onClick(View v) {
		// The first tap inflates the layout and wires the listeners once; they stay attached for
		// every later show.
		if (view.dialog == null) {
			view.dialog = new Dialog(view.getContext(), R.style.dim_back_dialog);
			view.dialog.setCanceledOnTouchOutside(true);
			view.dialog.setContentView(R.layout.detail_mark_dialog);
			TextView textView = (TextView) view.dialog.findViewById(R.id.tip_text);
			CustomRatingBar customRatingBar = (CustomRatingBar) view.dialog.findViewById(R.id.mark_bar);
			customRatingBar.setRatingListener(new RatingChangeListener(this, textView));
			view.dialog.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
			view.dialog.findViewById(R.id.ok).setOnClickListener(new RatingSubmitClickListener(this, id));
			view.dialog.show();
		} else if (!view.dialog.isShowing()) {
			CustomRatingBar customRatingBar = (CustomRatingBar) view.dialog.findViewById(R.id.mark_bar);
			customRatingBar.setRating(0);
			TextView textView = (TextView) view.dialog.findViewById(R.id.tip_text);
			textView.setText("");
			view.dialog.show();
		}
	}
};
