/*
 * Shows a three-part help text with the middle part underlined, and opens that middle part as a
 * URL in BrowseByURLActivity when the text is touched. The activity serves as the TextView's own
 * MovementMethod, so onTouchEvent receives the text's touch events. clickCount, which onResume
 * resets, limits this to one launch each time the screen becomes visible. Clicks on the button go
 * to OpenFeedbackClickListener.
 */
package com.zalnera.androidphone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.MovementMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

public class InstructionsActivity extends BaseActivity implements
        MovementMethod {

    private Button instructionsButton;
    private SpannableString helpContent;
    private TextView helpContentView;
    private String content1, content2, content3;
    /**
     * Counts launches since the last onResume; onTouchEvent opens the browser only while it is 0.
     */
    private int clickCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_instructions_layout);
        clickCount = 0;
        content1 = getString(R.string.question15_content_1);
        content2 = getString(R.string.question15_content_2);
        content3 = getString(R.string.question15_content_3);
        instructionsButton = (Button) findViewById(R.id.menu_instructions_button);
        helpContentView = (TextView) findViewById(R.id.forget_password_helpcontent);
        helpContent = new SpannableString(content1 + content2 + content3);
        // The span covers exactly content2: with a content1 of 5 characters and a content2 of 7,
        // it spans [5, 12), with the end exclusive.
        UnderlineSpan span = new UnderlineSpan();
        helpContent.setSpan(span, content1.length(),
                (content1 + content2).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helpContentView.setText(helpContent);
        // Passing this makes the callbacks below the text's movement method, replacing TextView's
        // default handling of keys and touches.
        helpContentView.setMovementMethod(this);
        helpContentView.setFocusable(true);
        instructionsButton
                .setOnClickListener(new OpenFeedbackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        clickCount = 0;
    }

    /**
     * Returning false from the key callbacks leaves every key unhandled by the movement method.
     */
    public boolean onKeyDown(TextView widget, Spannable text, int keyCode,
                             KeyEvent event) {
        return false;
    }

    public boolean onKeyOther(TextView view, Spannable text, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(TextView widget, Spannable text, int keyCode,
                           KeyEvent event) {
        return false;
    }

    public void onTakeFocus(TextView widget, Spannable text, int direction) {

    }

    /**
     * Runs for every touch event anywhere on the text, not just on the underlined part, so a
     * single tap (down, then up) calls this more than once; the counter keeps it to one launch.
     * Returning true consumes all touches, including those that arrive while the new activity is
     * starting.
     */
    public boolean onTouchEvent(TextView widget, Spannable text, MotionEvent ev) {
        if (clickCount < 1) {
            clickCount++;
            Intent intent = new Intent();
            intent.setClass(this, BrowseByURLActivity.class);
            Bundle bundle = new Bundle();
            // The underlined string itself is sent as the "url" extra.
            bundle.putString("url", content2.toString());
            intent.putExtras(bundle);
            startActivity(intent);
        }
        return true;
    }

    public boolean canSelectArbitrarily() {
        return false;
    }

    public void initialize(TextView widget, Spannable text) {

    }

    public boolean onTrackballEvent(TextView widget, Spannable text,
                                    MotionEvent event) {
        return false;
    }

    public boolean onGenericMotionEvent(TextView widget, Spannable text,
                                        MotionEvent event) {
        return false;
    }
}
