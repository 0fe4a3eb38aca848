package com.zalnera.androidphone.ui.singtoknown;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

/**
 * Progress dialog with an optional title and a cancel button. A DismissGuard can veto closing it
 * from that button.
 */
public class BaseProgressDialog extends Dialog {

	protected DismissGuard guard = null;
	
	protected TextView messageView = null;
	protected ProgressBar progressBar = null;
	protected TextView cancelButton = null;
	
	protected String title = "";
	protected String cancelText = "";

	public BaseProgressDialog(Context context, String title, String button) {
		super(context, R.style.credit_dialog);
		this.title = title;
		this.cancelText = button;
	}
	
	/**
	 * The views exist only after onCreate; before that, calls change nothing. The value is shown
	 * unclamped, so 42 shows "42%".
	 */
	public void setUploadProgress(int progress) {
		if (progressBar != null)
			progressBar.setProgress(progress);
		if (messageView != null)
			messageView.setText(progress + "%");
	}
	
	public void setDismissGuard(DismissGuard guard) {
		this.guard = guard;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_progress_dialog);
		TextView titleView = (TextView) findViewById(R.id.simple_dialog_title);
		messageView = (TextView) findViewById(R.id.upload_progress_tv);
		progressBar = (ProgressBar) findViewById(R.id.upload_progress);
		cancelButton = (TextView) findViewById(R.id.simple_dialog_cancel);
		// A null or empty title hides the title view instead of showing a blank line.
		if (TextUtils.isEmpty(title))
			titleView.setVisibility(View.GONE);
		else
			titleView.setText(title);
		cancelButton.setText(cancelText);
		// Closing from this button goes through the guard check in UploadDialogCancelListener.
		cancelButton.setOnClickListener(new UploadDialogCancelListener(this));
	}
}
