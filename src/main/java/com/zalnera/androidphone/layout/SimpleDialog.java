package com.zalnera.androidphone.layout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

/**
 * A confirm/cancel dialog in the look of SimpleDialogActivity, reporting to a listener. Bundle keys:
 * "title" (none hides the title row), "content" (HTML), "cancel" (false hides the cancel button),
 * "extra_confirm_text", "extra_cancel_text", "extra_touch_out_side" (default true: a touch outside
 * closes it).
 */
public class SimpleDialog extends Dialog {

	public interface OnCustomDialogListener {
		void onConfirm();

		void onCancel();
	}

	final OnCustomDialogListener dialogListener;
	private final Bundle args;

	public SimpleDialog(Context context, OnCustomDialogListener listener, Bundle args) {
		super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		this.dialogListener = listener;
		this.args = args != null ? args : new Bundle();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_dialog_activity);
		setCanceledOnTouchOutside(args.getBoolean(SimpleDialogActivity.TOUCH_OUT_SIDE, true));

		String title = args.getString(SimpleDialogActivity.DATA_TITLE);
		findViewById(R.id.simple_dialog_title_layout).setVisibility(title != null ? View.VISIBLE : View.GONE);
		((TextView) findViewById(R.id.simple_dialog_title)).setText(title);

		String content = args.getString(SimpleDialogActivity.DATA_CONTENT);
		if (content != null) {
			((TextView) findViewById(R.id.simple_dialog_content)).setText(Html.fromHtml(content));
		}

		TextView confirmButton = (TextView) findViewById(R.id.simple_dialog_confirm);
		TextView cancelButton = (TextView) findViewById(R.id.simple_dialog_cancel);
		if (!args.getBoolean(SimpleDialogActivity.CANCEL_ENABLED, true)) {
			cancelButton.setVisibility(View.GONE);
			findViewById(R.id.simple_dialog_divide_line).setVisibility(View.GONE);
		}
		String confirmText = args.getString(SimpleDialogActivity.CONFIRM_TEXT);
		if (!TextUtils.isEmpty(confirmText)) {
			confirmButton.setText(confirmText);
		}
		String cancelText = args.getString("extra_cancel_text");
		if (!TextUtils.isEmpty(cancelText)) {
			cancelButton.setText(cancelText);
		}
		confirmButton.setOnClickListener(new SimpleDialogConfirmListener(this));
		cancelButton.setOnClickListener(new SimpleDialogCancelListener(this));
	}
}
