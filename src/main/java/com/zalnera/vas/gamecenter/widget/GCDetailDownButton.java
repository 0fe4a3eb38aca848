/*
 * Download button whose label, icon visibility and background are switched by an integer type. The
 * label and icon children are looked up in onFinishInflate. setBottomBtnType therefore works only
 * on an instance inflated from a layout that holds those ids.
 */
package com.zalnera.vas.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

public class GCDetailDownButton extends RelativeLayout{
	
	private TextView label;
	private ImageView icon;
	
	private Context context;

	public GCDetailDownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * Used alone, this constructor never triggers onFinishInflate, so label and icon stay null.
	 */
	public GCDetailDownButton(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		label = (TextView)this.findViewById(R.id.gc_detail_download_btn_label);
		icon = (ImageView)this.findViewById(R.id.gc_detail_download_btn_icon);
	}
	
	//按类型设置按钮文字、图标和背景
	public void setBottomBtnType(int type){
		// Types 0 and 3 show the icon and 1 and 2 hide it, while any other value changes nothing.
		// Only type 3 also replaces the icon's background.
		switch(type){
		case 0:
			label.setText(2131165219);
			icon.setVisibility(View.VISIBLE);
			this.setBackgroundResource(2130837550);
			break;
		case 1:
			label.setText(2131165220);
			icon.setVisibility(View.GONE);
			this.setBackgroundResource(2130837554);
			break;
		case 2:
			label.setText(2131165221);
			icon.setVisibility(View.GONE);
			this.setBackgroundResource(2130837553);
			break;
		case 3:
			label.setText(2131165266);
			icon.setVisibility(View.VISIBLE);
			icon.setBackgroundResource(2130837539);
			this.setBackgroundResource(2130837550);
			break;
		}
	}

}
