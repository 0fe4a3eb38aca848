/*
 * Handles the outcome of posting a reply from the reply dialog. On success it shows a toast,
 * clears the layout's replyTarget and closes the dialog; when loadType is 1 it also refreshes the
 * list with its header shown. On failure it hides the progress view, re-enables the send button
 * and shows a failure toast.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.app.Dialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnera.android.util.HttpResultListener;
import com.zalnera.vas.gamecenter.R;

class ReplyResultListener implements HttpResultListener {
	private final Dialog dialog;
	private final View sendButton;
	private final EditText input;
	final ReplySubmitListener owner;

	ReplyResultListener(ReplySubmitListener owner, Dialog dialog,
			View sendButton, EditText input) {
		this.owner = owner;
		this.dialog = dialog;
		this.sendButton = sendButton;
		this.input = input;
	}

	public void handleSuccess(String result) {
		Toast.makeText(this.owner.layout.getContext(), R.string.send_success,
				Toast.LENGTH_SHORT).show();
		this.owner.layout.replyTarget = null;
		this.dialog.dismiss();
		if (this.owner.layout.loadType == 1) {
			this.owner.layout.listView.showHeaderAndRefresh();
		}
	}

	public void onFail(Throwable e) {
		this.dialog.findViewById(R.id.progress).setVisibility(View.GONE);
		this.sendButton.setEnabled(true);
		// Replaces the blocking PassThroughInputFilter with a 150-character length limit, so the
		// user can edit the text again and retry.
		this.input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				150) });

		Toast.makeText(this.owner.layout.getContext(), R.string.send_failure,
				Toast.LENGTH_SHORT).show();
	}

	public void onSuccess(Object result) {
		// The result must be a String; the cast fails on any other type.
		handleSuccess((String) result);
	}
}
