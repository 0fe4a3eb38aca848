/*
 * Bottom dialog with a wheel of gender names read from a string array. When the wheel stops,
 * GenderWheelListener stores the current item in selectedIndex; WheelSelectListener is also
 * attached for changes. Cancel closes the dialog, and confirm dismisses it and hands selectedIndex
 * to the GenderCallback set through setOnGenderSelectedListener.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidphone.layout.wheelview.WheelView;
import com.zalnera.vas.gamecenter.R;

/**
 * 性别选择
 */
public class GenderPickerDialog extends BottomPickerDialog {

	//性别列表
	String[] genders;
	//是否正在滑动
	boolean scrolling;
	/**
	 * Starts at 0, the first entry, so confirming without scrolling reports index 0.
	 */
	int selectedIndex=0;

	
	//回调性别选择用户
	GenderCallback listener;

	
	public GenderPickerDialog(Context context) {
		super(context);
		// This assignment runs after super() returns, which is after createContentView has already
		// built the wheel and its adapter.
		genders = context.getResources().getStringArray(R.array.gender_array);
	}

	@Override
	protected View createContentView(Context context) {
	    View view = LayoutInflater.from(context).inflate(R.layout.gender_pivker_dialog, null);

	    view.findViewById(R.id.tv_cancel).setOnClickListener(new GenderCancelListener(this));
	    view.findViewById(R.id.tv_confirm).setOnClickListener(new GenderConfirmListener(this));

	    WheelView wv_hour = (WheelView) view.findViewById(R.id.wv_gender);
	    // The wheel shows five rows at a time.
	    wv_hour.setVisibleItems(5);
	    
	    GenderWheelAdapter adapter = new GenderWheelAdapter(this, context);
	    wv_hour.setViewAdapter(adapter);
	    wv_hour.addScrollingListener(new GenderWheelListener(this, wv_hour, adapter));
	    wv_hour.addChangingListener(new WheelSelectListener(this, adapter));
	    
	    return view;
	  }

	/**
	 * 设置选择性别监听器
	 * @param listener
	 */
	public void setOnGenderSelectedListener(GenderCallback listener){
		this.listener=listener;
	}
}
