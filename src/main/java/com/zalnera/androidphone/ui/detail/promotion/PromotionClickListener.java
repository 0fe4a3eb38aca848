/*
 * Opens the promotion bound to an image-text view when its plain-link button is clicked, through
 * the view's shared handleItemClick.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.view.View;

import com.zalnera.android.data.promotion.Promotion;

class PromotionClickListener implements View.OnClickListener {
	final PromotionImageTextView owner;
	private final Promotion promotion;
	
	PromotionClickListener(PromotionImageTextView promotionImageTextView, Promotion promotion) {
		owner = promotionImageTextView;
		this.promotion = promotion;
	}

	@Override
	public void onClick(View v) {
		owner.handleItemClick(promotion);
	}

}
