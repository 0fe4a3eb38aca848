/*
 * Makes a GridView measure every row instead of scrolling internally, so it can be placed inside
 * another scrolling layout. The height spec uses Integer.MAX_VALUE >> 2 because MeasureSpec keeps
 * its mode in the top two bits.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 部落列表Grid视图
 *
 */
public class TribeGridView extends GridView {
	public TribeGridView(Context context) {
		super(context);
	}
	
	public TribeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TribeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
