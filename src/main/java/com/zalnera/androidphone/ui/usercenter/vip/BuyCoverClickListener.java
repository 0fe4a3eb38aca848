/*
 * Handles a tap on a purchase cover. Each click first records an analytics event tagged with the
 * product title, then passes the same ActionParams to CategoryJumper to open it.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.model.bip.BipManager.EventType;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.ui.category.CategoryJumper;

class BuyCoverClickListener implements OnClickListener {

	final VipActivity activity;
	private final ActionParams product;

	BuyCoverClickListener(VipActivity activity, ActionParams product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		// This is logged before navigation, so the event is already sent even if opening the item
		// fails.
		BipManager.onEvent(activity, "app://aph.example/v4/usercenter/vip/buy_cover", EventType.mv, product.title);
		CategoryJumper.openItem(activity, product, -1);
	}
}
