/*
 * Receives the result of a promotion request: either the loaded promotion or an error.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import com.zalnera.android.data.promotion.Promotion;

/**
 * 宣传位监听
 *
 */
public interface PromotionCallback {
	
	public void onLoaded(Promotion promotion);
	public void onError();
	
}
