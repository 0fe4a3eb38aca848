/*
 * Routes a click on an image promotion to its view's shared handleItemClick, passing the promotion
 * captured when this listener was created.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.view.View;

import com.zalnera.android.data.promotion.Promotion;

class ImageClickListener implements View.OnClickListener {
	final PromotionImageView owner;
	private final Promotion promotion;
	
	ImageClickListener(PromotionImageView promotionImageView, Promotion promotion) {
		owner = promotionImageView;
		this.promotion = promotion;
	}

	@Override
	public void onClick(View v) {
		owner.handleItemClick(promotion);
	}

}
