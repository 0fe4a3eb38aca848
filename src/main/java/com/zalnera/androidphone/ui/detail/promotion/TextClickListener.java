/*
 * Routes a click on a text promotion row to its view's handleItemClick, passing the promotion
 * captured when this listener was created.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.view.View;

import com.zalnera.android.data.promotion.Promotion;

class TextClickListener implements View.OnClickListener {
	private final Promotion promotion;
	final PromotionTextView owner;
	
	TextClickListener(PromotionTextView promotionTextView, Promotion promotion) {
		owner = promotionTextView;
		this.promotion = promotion;
	}

	@Override
	public void onClick(View v) {
		owner.handleItemClick(this.promotion);
	}

}
