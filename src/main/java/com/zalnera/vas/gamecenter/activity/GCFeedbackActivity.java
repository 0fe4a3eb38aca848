/*
 * Sends user feedback. On submit, the content and contact fields are read; empty content is
 * rejected with a toast, and otherwise both are sent asynchronously through GCFeedBackTask. On
 * success the returned message is toasted and the screen closes. On failure the reason is toasted
 * and the form stays open so it can be resubmitted.
 */
package com.zalnera.vas.gamecenter.activity;

import com.zalnera.vas.gamecenter.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.task.GCFeedBackTask;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.utils.ToastUtil;

public class GCFeedbackActivity extends VasBaseActivity {
	private final int initialValue = 0;
	EditText contentEdit;
	EditText contactEdit;
	private Button submitButton;

	private void initViews() {
		topBar.getTitleView().setText("意见反馈");

		contentEdit = (EditText) findViewById(R.id.feebackContent);
		contactEdit = (EditText) findViewById(R.id.contact);

		submitButton = (Button) findViewById(R.id.submitButton);

	}

	private void bindListeners() {
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isNetworkAvalable();
				String content = contentEdit.getText().toString();
				String contact = contactEdit.getText().toString();

				// TextUtils.isEmpty rejects only empty text, so content made of spaces is still
				// sent. The contact field may be empty.
				if (TextUtils.isEmpty(content)) {
					ToastUtil.showToast(GCFeedbackActivity.this,
							"请输入反馈意见~");
				} else {
					new GCFeedBackTask(GCFeedbackActivity.this, contact,
							content).requestAsync(GCFeedbackActivity.this,
							new HttpRequestListener() {

								@Override
								public void onSuccess(Object data) {
									// Both callbacks cast their argument to String for display.
									String message = (String) data;
									ToastUtil.showToast(
											GCFeedbackActivity.this, message);
									// The screen closes only on success.
									finish();
								}

								@Override
								public void onFailure(Object reason) {
									String message = (String) reason;
									ToastUtil.showToast(
											GCFeedbackActivity.this, message);
								}
							});
				}

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gc_feedback);
		initViews();
		bindListeners();
	}
}
