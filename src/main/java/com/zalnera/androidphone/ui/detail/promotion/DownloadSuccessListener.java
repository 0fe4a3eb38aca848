/*
 * Rebinds the owning image-text view to its current promotion when a download succeeds, so the
 * button label is recomputed from the new download state.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import com.zalnera.android.download.extend.IDownloadListener;

class DownloadSuccessListener extends IDownloadListener.SimpleOnDownloadListener {
	final PromotionImageTextView owner;

	DownloadSuccessListener(PromotionImageTextView promotionImageTextView) {
		owner = promotionImageTextView;
	}

	@Override
	public void onSuccess(int id) {
		owner.refreshData(owner.promotion);
	}
}
