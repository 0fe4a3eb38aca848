/*
 * Update dialog that reads its title, message, button visibility, button labels and button
 * backgrounds from the Bundle passed in. It forwards each button click to an
 * OnCustomDialogListener and then dismisses itself. The views are looked up in onCreate, so the
 * public setters work only once the dialog has been shown, since the buttons and content view are
 * null before that.
 */
package com.zalnera.vas.gamecenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.interfaces.OnCustomDialogListener;

public class GCChangeDialog extends Dialog{
	
	Context context;
	OnCustomDialogListener listener;
	private Bundle args;
	
	private View titleLayout;
	private TextView titleView;
	private TextView cancelButton;
	private TextView confirmButton;
	private TextView contentView;
	private View divider;
	
	public GCChangeDialog(Context context,OnCustomDialogListener listener,Bundle args) {
		super(context,2131230730);
		this.context = context;
		this.listener = listener;
		this.args = args;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2130903102);
		
		titleLayout = findViewById(R.id.dialog_title_layout);
		titleView = (TextView)findViewById(R.id.dialog_title);
		confirmButton = (TextView)findViewById(R.id.btn_confirm);
		cancelButton = (TextView)findViewById(R.id.btn_cancel);
		contentView = (TextView)findViewById(R.id.dialog_editname);
		divider = findViewById(R.id.divider);
		// Both button labels turn white and the divider is hidden in every case, whatever the
		// bundle holds.
		confirmButton.setTextColor(Color.WHITE);
		cancelButton.setTextColor(Color.WHITE);
		divider.setVisibility(View.GONE);
		
		
		// A null bundle leaves the layout's own text, visibility and backgrounds.
		if(args != null){
			String title = args.getString("title");
			String content = args.getString("content");
			if(title != null){
				titleLayout.setVisibility(View.VISIBLE);
				titleView.setText(title);
			}else{
				titleLayout.setVisibility(View.GONE);
			}
			
			if(content != null){
				contentView.setText(content);
			}
			// Each button shows unless its key is explicitly false.
			boolean cancel = args.getBoolean("cancel", true);
			boolean confirm = args.getBoolean("confirm", true);
			if(!cancel){
				cancelButton.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			}
			if(!confirm){
				confirmButton.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			}
			
			String confirmText = args.getString("extra_confirm_text");
			String cancelText = args.getString("extra_cancel_text");
			// Bundle.getInt returns 0 for an absent key, so 0 means keep the layout's background.
			int cancelRes = args.getInt("cancel_back_resource");
			int confirmRes = args.getInt("confirm_back_resource");
			if(!TextUtils.isEmpty(cancelText)){
				cancelButton.setText(cancelText);
			}
			
			if(!TextUtils.isEmpty(confirmText)){
				confirmButton.setText(confirmText);
			}
			if(cancelRes != 0){
				setCancelBackColor(cancelRes);
			}
			if(confirmRes != 0){
				setConfirmBackColor(confirmRes);
			}
		}
		
		// The listener is called before dismiss. It is used without a null check, so it must not
		// be null.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onConfirm();
				dismiss();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onCancel();
				dismiss();
			}
		});
	}
	public void setCancelBackColor(int res){
		cancelButton.setBackgroundResource(res);
	}
	public void setConfirmBackColor(int res){
		confirmButton.setBackgroundResource(res);
	}
	public void setContentText(String content){
		contentView.setText(content);
	}
}
