/*
 * Handles a tap on one price option. It clears every option's selection and marks the tapped view.
 * It then shows either the computed total with the month selector, or the item's own price with
 * the selector hidden.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalnera.android.data.model.PriceDetail;

class PriceOptionClickListener implements OnClickListener {
	
	final VipActivity activity;
	
	private final boolean selected;
	private final PriceDetail priceItem;
	
	PriceOptionClickListener(VipActivity activity, boolean selected, PriceDetail priceItem) {
		this.activity = activity;
		this.selected = selected;
		this.priceItem = priceItem;
	}

	@Override
	public void onClick(View v) {
		//首先清空所有价格选中状态，然后选中当前项
		activity.clearPriceSelection();
		v.setSelected(true);
		
		//处理后续相关选项
		if(selected) {
			activity.showPayAmount(activity.calculateTotal());
			activity.monthSelectLayout.setVisibility(View.VISIBLE);
		} else {
			activity.showPayAmount(priceItem.price);
			activity.monthSelectLayout.setVisibility(View.GONE);
		}
	}	
}
