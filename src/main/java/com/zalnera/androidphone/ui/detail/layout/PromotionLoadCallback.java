/*
 * Receives the result of a promotion request from DetailViewController.playVideo and updates the
 * promotion slot in the controller's container.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.promotion.Promotion;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.promotion.PromotionCallback;

class PromotionLoadCallback implements PromotionCallback {
	PromotionLoadCallback(DetailViewController controller) {
		this.controller = controller;
	}

	final DetailViewController controller;

	@Override
	public void onLoaded(Promotion promotion) {
		// A null promotion changes nothing, so any earlier promotion view stays.
		if (promotion != null) {
			// The old view is removed first, so a new promotion replaces the previous one rather
			// than joining it.
			if (controller.container.indexOfChild(controller.promotionView) != -1) {
				controller.container.removeView(controller.promotionView);
			}
			int pos = controller.promotionManager.sanitizeType(promotion.displayPosition);
			// When sanitizeType returns -1 the position is not usable; the old view is already
			// gone and nothing replaces it.
			if (pos != -1) {
				controller.promotionView = controller.promotionManager.createView(promotion.tid);
				if (controller.promotionView != null) {
					// displayPosition is used as the child index, so the result depends on the
					// order initViews added views.
					controller.container.addView(controller.promotionView, promotion.displayPosition);
					controller.promotionView.bindData(promotion);
					AccountManager.reportStatus(controller.context, "detail_promotion_show");
					LogUtils.debug("umeng_detail_promotion_show +1");
				}
			}
			LogUtils.debug("selectviewcontroler_detailPromotionView_ok:" + promotion.tid);
		}
	}

	@Override
	public void onError() {
		if (controller.container.indexOfChild(controller.promotionView) != -1) {
			controller.container.removeView(controller.promotionView);
		}
		LogUtils.debug("selectviewcontroler_detailPromotionView_fail");
	}
}
