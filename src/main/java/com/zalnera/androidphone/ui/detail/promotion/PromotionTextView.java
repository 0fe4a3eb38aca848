/*
 * Shows a text-only promotion. bindData puts the promotion text in the title view and makes the
 * whole row open the promotion through the shared click handling.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.promotion.Promotion;
import com.zalnera.vas.gamecenter.R;

/**
 * 视频详情页-宣传位(文字)
 *
 */
public class PromotionTextView extends BasePromotionView {
	
	private Promotion promotion;
	private View contentView;
	private Context context;

	public PromotionTextView(Context context, String viewType){
		super(context, viewType);
		this.context = context;
		inflateView();
	}
	
	public void inflateView() {
		contentView = LayoutInflater.from(context).inflate(R.layout.detail_promotion_text, this, false);
		this.addView(contentView);
	}
	
	@Override
	public void bindData(BaseModel bean) {
		if(bean != null){
			// Any model other than a Promotion fails this cast.
			promotion = (Promotion) bean;
			TextView title = (TextView) findViewById(R.id.promotion_title);
			title.setText(promotion.text);
			// A fresh listener replaces the previous one on each bind, so the row always opens the
			// latest promotion.
			contentView.setOnClickListener(new TextClickListener(this, promotion));
		}
	}

}
