/*
 * Builds a cancelable dialog with the player progress style, placed at the top of the window and
 * filled with the inflated progress layout. Back or a tap outside closes it.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalnera.vas.gamecenter.R;

public class LoadingDialog extends Dialog{

	private Context context;
	public LoadingDialog(Context context) {
		
		super(context, R.style.player_progress_dialog);
		this.context = context;
		super.setCancelable(true);
		super.setCanceledOnTouchOutside(true);
		super.setContentView(createContentView(context));
		Window window = getWindow();
		window.setGravity(Gravity.TOP);
		WindowManager.LayoutParams lp = window.getAttributes(); 
		lp.width = context.getResources().getDisplayMetrics().widthPixels; //设置宽度
	}
	
	/**
	 * Subclasses can override this to supply another view. It runs from the constructor, before
	 * any subclass fields are assigned.
	 */
	protected View createContentView(Context context) {
		 View view = LayoutInflater.from(context).inflate(R.layout.player_progress_dialog, null);
		 return view;
	}

	 
	 
}
