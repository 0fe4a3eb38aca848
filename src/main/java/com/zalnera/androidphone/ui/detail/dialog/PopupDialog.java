/*
 * Base dialog for these popups: it applies a default style and, on each show, docks the window to
 * the bottom with wrap-content height, the popup animation and cancel on an outside tap.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.zalnera.android.util.DisplayUtil;
import com.zalnera.vas.gamecenter.R;

public class PopupDialog extends Dialog{

	public PopupDialog(Context context) {
		super(context,  R.style.detail_popup_dialog_style);
	}

	public PopupDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	 
	@Override
	public void show() {
		// The window settings are applied before super.show, so the very first display already
		// uses them.
		this.setCanceledOnTouchOutside(true);
		Window w = this.getWindow();
		w.setGravity(Gravity.BOTTOM);
		w.getAttributes().width = DisplayUtil.screenHeightPx(this.getContext());
		w.getAttributes().height = LayoutParams.WRAP_CONTENT;
        w.setWindowAnimations(R.style.detail_popwindow_anim_style);
		super.show();
	}
}
