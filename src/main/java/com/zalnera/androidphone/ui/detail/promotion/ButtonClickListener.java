/*
 * Forwards a click anywhere on the image-text row to its button, so the row and the button run the
 * same listener.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.view.View;
import android.widget.Button;

class ButtonClickListener implements View.OnClickListener {
	private final Button button;
	final PromotionImageTextView owner;
	
	ButtonClickListener(PromotionImageTextView promotionImageTextView, Button btn) {
		owner = promotionImageTextView;
		button = btn;
	}

	@Override
	public void onClick(View v) {
		button.performClick();
	}

}
