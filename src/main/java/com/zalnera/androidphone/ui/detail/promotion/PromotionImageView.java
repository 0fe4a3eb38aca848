/*
 * Shows an image-only promotion sized to the screen width minus the left and right margins. The
 * default cover layout gets the same size, and clicking the row opens the promotion.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.promotion.Promotion;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

/**
 * 视频详情页-宣传位(图片)
 * 
 *
 */
public class PromotionImageView extends BasePromotionView {
	
	private Promotion promotion;
	private View contentView;
	private Context context;
	
	public PromotionImageView(Context context, String viewType){
		super(context, viewType);
		this.context = context;
		inflateView();
	}
	
	public void inflateView() {
		contentView = LayoutInflater.from(context).inflate(R.layout.detail_promotion_image, this, false);
		this.addView(contentView);
	}
	
	@Override
	public void bindData(BaseModel bean) {
		if(bean != null){
			promotion = (Promotion) bean;
			
			// For example, a 1080 pixel display with a 30 pixel margin gives a width of 1020 and a
			// height of (int)(1020 * 0.2016) = 205.
			int space = 2*context.getResources().getDimensionPixelSize(R.dimen.margin_left_right);
			// The context must be an Activity, and getWidth reads the default display's width in
			// pixels.
			int imgWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth() - space;
			
			int imgHeight = (int) (imgWidth * 0.2016f);
			AsyncImageView image = (AsyncImageView) findViewById(R.id.promotion_image);
			// Writes into the existing layout params, so the image must sit inside a
			// RelativeLayout.
			RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
			imgParams.width = imgWidth;
			imgParams.height = imgHeight;
			image.setImageUrl(promotion.img);
			
			View defaultLayout = findViewById(R.id.default_cover_layout);
			RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) defaultLayout.getLayoutParams();
			coverParams.width = imgWidth;
			coverParams.height = imgHeight;
			
			contentView.setOnClickListener(new ImageClickListener(this, promotion));
		}
	}

}
