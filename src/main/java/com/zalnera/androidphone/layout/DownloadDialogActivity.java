/*
 * A dialog-style activity set up entirely from intent extras: an optional title, HTML content,
 * whether a cancel button appears, and the confirm label. Confirm and cancel clicks go to separate
 * listener objects built around this activity. deleteFileAndResume removes the file named in the
 * "file" extra and resumes the download task whose id is in "mid". When outside touches are
 * enabled, a touch outside the window closes the activity.
 */
package com.zalnera.androidphone.layout;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

import java.io.File;

public class DownloadDialogActivity extends BaseActivity {
	private View titleLayout;
	private TextView titleText;
	private TextView contentText;
	private TextView confirmButton;
	private View cancelButton;
	private View divide;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Defaults to true. NOT_TOUCH_MODAL passes outside touches to the windows behind, and
		// WATCH_OUTSIDE_TOUCH delivers them here as ACTION_OUTSIDE, which onTouchEvent turns into
		// finish().
		if (getIntent().getBooleanExtra("extra_touch_out_side", true)) {
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		}
		
		setContentView(R.layout.simple_dialog_activity);
		
		titleLayout = findViewById(R.id.simple_dialog_title_layout);
		titleText = (TextView)findViewById(R.id.simple_dialog_title);
		confirmButton = (TextView)findViewById(R.id.simple_dialog_confirm);
		cancelButton = findViewById(R.id.simple_dialog_cancel);
		contentText = (TextView)findViewById(R.id.simple_dialog_content);
		divide = findViewById(R.id.simple_dialog_divide_line);
		
		Bundle bundle = getIntent().getExtras();
		
		// Requires the starting intent to carry extras, since the bundle is used directly.
		String title = bundle.getString("title");
		if (title != null) {
			titleLayout.setVisibility(View.VISIBLE);
			titleText.setText(title);
		}
		else {
			titleLayout.setVisibility(View.GONE);
		}
		
		String content = bundle.getString("content");
		if (content != null) {
			contentText.setText(Html.fromHtml(content));
		}
		
		// The divider is hidden together with the cancel button, so the confirm button stands
		// alone.
		boolean canCancel = bundle.getBoolean("cancel", true);
		if (!canCancel) {
			cancelButton.setVisibility(View.GONE);
			divide.setVisibility(View.GONE);
		}
		String confirm = bundle.getString("extra_confirm_text");
		if (!TextUtils.isEmpty(confirm)) {
		    confirmButton.setText(confirm);
		}
		confirmButton.setOnClickListener(new DownloadDialogConfirmListener(this));
		
		cancelButton.setOnClickListener(new DownloadDialogCancelListener(this));
	}
	
	final void deleteFileAndResume() {
        String path = getIntent().getStringExtra("file");
        // A missing "mid" extra resolves to task id 0.
        int mid = getIntent().getIntExtra("mid", 0);

        File file = new File(path);
        if (file.exists()) {
            // The file is deleted only if it exists, but the task is resumed in either case.
            file.delete();
        }
        DownloadManager.getInstance(this).resumeTask(mid);
    }
	
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        if (android.view.MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
