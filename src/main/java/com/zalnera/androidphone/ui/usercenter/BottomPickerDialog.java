/*
 * Base for dialogs that slide in from the bottom of the screen. The constructor applies the picker
 * theme and window animations, and makes the dialog close on back or on an outside touch. It then
 * installs whatever view the subclass builds in createContentView.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalnera.vas.gamecenter.R;

/**
 * 底部滑入的对话框
 */
public abstract class BottomPickerDialog extends Dialog {
	
	protected Context context;

	public BottomPickerDialog(Context context) {
		super(context, R.style.PICKER_DIALOG_THEME);
		this.context=context;
		
		super.setCancelable(true);
		super.setCanceledOnTouchOutside(true);
		// createContentView runs here, inside the base constructor, before a subclass's field
		// initializers and constructor body have run, so an implementation must not rely on the
		// subclass's own fields.
		super.setContentView(createContentView(context));
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.PICKER_DIALOG_ANIMATIONS);
		WindowManager.LayoutParams params = window.getAttributes();
		// The width is taken from the display metrics of the given context, in pixels.
		params.width = context.getResources().getDisplayMetrics().widthPixels;
	}


	/**
	 * 子类创建内容视图
	 * @param context 
	 * @return 子类实现的内容视图
	 */
	protected abstract View createContentView(Context context);

}
