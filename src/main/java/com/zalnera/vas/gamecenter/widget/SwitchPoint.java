/*
 * Shows a bottom-centred horizontal row of indicator dots for rotating ads. addPoints rebuilds the
 * row, and setSelectedSwitchBtn then enables only the dot at the chosen index, so the drawable's
 * enabled state marks the current item.
 */
package com.zalnera.vas.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 *@description 轮换广告时对应的点
 */
public class SwitchPoint extends LinearLayout {

	private Context context;

	public SwitchPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	public void addPoints(int count, int switchBtnDrawable, int width, int height) {
		// Old dots are cleared first so repeated calls do not stack rows; a count of zero or less
		// leaves the row empty.
		this.removeAllViews();
		if (count > 0) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			for (int i = 0; i < count; i++) {
				ImageView img = new ImageView(getContext());
				// One params object is shared by every dot, each with an 8-pixel right gap.
				params.setMargins(0, 0, 8, 0);
				img.setLayoutParams(params);
				img.setBackgroundResource(switchBtnDrawable);
				img.setEnabled(false);
				addView(img);
			}
		}
	}
	public void setSelectedSwitchBtn(int selectedIndex){
		int childCount = this.getChildCount();
		 for(int i=0; i<childCount; i++){
			 // An index outside 0 to childCount-1 leaves every dot disabled.
			 this.getChildAt(i).setEnabled(i == selectedIndex);
		 }
	}
}
