/*
 * Abstract base for the promotion views. Each subclass inflates its own layout and fills it in
 * bindData. The shared handleItemClick opens the clicked model through CategoryJumper and, for a
 * Promotion, reports a click event keyed by its tid and name.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.content.Context;
import android.widget.LinearLayout;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.promotion.Promotion;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.category.CategoryJumper;

abstract public class BasePromotionView extends LinearLayout {
	
	protected Context context;
	protected String viewType = "";

	public BasePromotionView(Context context, String viewType) {
		super(context);
		this.context = context;
		this.viewType = viewType;
	}

	abstract public void bindData(BaseModel bean);
	
	/**
	 * Does nothing for null, and the event is reported only after the item has been opened.
	 */
	public void handleItemClick(BaseModel item){
		if(item != null){
			CategoryJumper.openItem(context, item, 50);
			
			// action log
			if (item instanceof Promotion) {
				Promotion promotion = (Promotion) item;
				AccountManager.reportEvent(context, "detail_promotion_click", promotion.tid
						+ "_" + promotion.name);
				LogUtils.debug("umeng_detail_promotion_click:" + promotion.tid + "_" + promotion.name);
			}
		}
		
	}

}
