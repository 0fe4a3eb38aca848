/*
 * Shows one switch icon whose image toggles between single-line and double-line states, and sends
 * clicks on the whole view to OverlapImageClickListener. bindData must run before setDoubleLine,
 * because bindData creates the icon.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public class OverlapImageTemplate extends BaseView {

	public OverlapImageTemplate(Context context, String viewFrom) {
		super(context, viewFrom);

	}

	OverlapItem dataModel;
	private ImageView switchImage;
	/**
	 * Stored by setSwitchListener; nothing in this class calls it.
	 */
	ActionCallback switchListener;

	public void buildView() {
		switchImage = new ImageView(context);
		switchImage.setImageResource(R.drawable.btn_switch_singleline);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(switchImage, lp);
		setOnClickListener(new OverlapImageClickListener(this));
	}

	/** 根据model的数据绑定view的给子View实现的函数 */

	@Override
	public void bindData(BaseModel bean) {
		// bean must be a non-null OverlapItem; neither the cast nor the field read is guarded.
		dataModel = (OverlapItem) bean;
		referrer = dataModel.referrer;
		buildView();
	}

	public void setSwitchListener(ActionCallback switchListener) {
		this.switchListener = switchListener;
	}

	/** 根据数据列表绑定子view的方法,给子View实现的函数 */
	@Override
	public void bindDataList(List<? extends BaseModel> models) {
	}

	/** 更新view的方法,给子View实现的函数 */
	@Override
	public void refreshData(BaseModel bean) {
	}

    /**
     * true shows the double-line image and false the single-line one; switchImage is null until
     * buildView runs.
     */
    public void setDoubleLine(boolean doubleLine){
        if(doubleLine){
            switchImage.setImageResource(R.drawable.btn_switch_doubleline);
        } else {
            switchImage.setImageResource(R.drawable.btn_switch_singleline);
        }
    }
    
    public BaseModel getDataModel(){
        return dataModel;
    }

}
