/*
 * Activity that shows a small dialog with an optional title, HTML content, a confirm button and an
 * optional cancel button, all set from intent extras. Unless the caller turns it off, a touch
 * outside the window closes the activity. Each button gets its own click listener, which is given
 * this activity.
 */
package com.zalnera.androidphone.layout;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

public class SimpleDialogActivity extends BaseActivity {
    public static final String DATA_TITLE = "title";
    public static final String DATA_CONTENT = "content";

    public static final String CANCEL_ENABLED = "cancel";
    public static final String CONFIRM_TEXT = "extra_confirm_text";
    public static final String TOUCH_OUT_SIDE = "extra_touch_out_side";

    private View titleLayout;
    private TextView titleView;
    private TextView confirmButton;
    private View cancelButton;
    private TextView contentView;
    private View divideLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag defaults to true. It makes the window non-modal and asks for outside touches,
        // so that onTouchEvent receives ACTION_OUTSIDE.
        if (getIntent().getBooleanExtra(TOUCH_OUT_SIDE, true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }

        setContentView(R.layout.simple_dialog_activity);

        titleLayout = findViewById(R.id.simple_dialog_title_layout);
        titleView = (TextView) findViewById(R.id.simple_dialog_title);
        confirmButton = (TextView) findViewById(R.id.simple_dialog_confirm);
        cancelButton = findViewById(R.id.simple_dialog_cancel);
        contentView = (TextView) findViewById(R.id.simple_dialog_content);
        divideLine = findViewById(R.id.simple_dialog_divide_line);

        Bundle b = getIntent().getExtras();

        // When no title extra is given, the whole title bar is hidden, not just its text.
        String title = b.getString(DATA_TITLE);
        if (null != title) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        String content = b.getString(DATA_CONTENT);
        if (null != content) {
            // Content is parsed as HTML, so markup in the extra is rendered rather than shown as
            // text.
            contentView.setText(Html.fromHtml(content));
        }

        // Cancel defaults to enabled; disabling it also hides the divider that sits next to the
        // button.
        boolean cancelEnabled = b.getBoolean(CANCEL_ENABLED, true);
        if (!cancelEnabled) {
            cancelButton.setVisibility(View.GONE);
            divideLine.setVisibility(View.GONE);
        }

        String confirmText = b.getString(CONFIRM_TEXT);
        // Null or empty confirm text keeps the label from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        confirmButton.setOnClickListener(new SimpleDialogActivityOkListener(this));
        cancelButton.setOnClickListener(new SimpleDialogActivityCancelListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // An outside touch closes the dialog; every other event goes to the normal handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }
}
