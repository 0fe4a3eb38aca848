/*
 * Popup dialog with four fixed report-reason radio buttons and a free-text field. Each button's
 * tag and label come from one row of reportTypes, and checking a button stores its tag in
 * currentCheckType. Checking the fourth button opens the soft keyboard for the text field, and
 * checking any other clears the text and hides the keyboard. Views and the input method manager
 * are set up in onStart, and dismiss hides the keyboard.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.ppmedia.util.LogUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnera.androidphone.layout.RadioGroup;
import com.zalnera.androidphone.ui.detail.dialog.PopupDialog;
import com.zalnera.vas.gamecenter.R;

public class TribePostReportDialog extends PopupDialog implements CompoundButton.OnCheckedChangeListener {

    RadioGroup buttonGroup;
    private RadioButton type1Button;
    private RadioButton type2Button;
    private RadioButton type3Button;
    private RadioButton type4Button;
    private TextView commitButton;
    EditText editText;
    String currentCheckType;
    /**
     * Each row holds the tag at index 0 and the label at index 1; initViews reads rows 0 to 3.
     */
    private String[][] reportTypes;
    Context context;
    private InputMethodManager inputMethodManager;
    String postId;
    Handler handler;

    /**
     * Called from onStart, so views are looked up and listeners set again on every start.
     */
    private void initViews() {
        commitButton = (TextView) findViewById(R.id.commit);
        buttonGroup = (RadioGroup) findViewById(R.id.button_group);
        type1Button = (RadioButton) findViewById(R.id.type1);
        type1Button.setOnCheckedChangeListener(this);
        type1Button.setTag(reportTypes[0][0]);
        type1Button.setText(reportTypes[0][1]);
        type2Button = (RadioButton) findViewById(R.id.type2);
        type2Button.setOnCheckedChangeListener(this);
        type2Button.setTag(reportTypes[1][0]);
        type2Button.setText(reportTypes[1][1]);
        type3Button = (RadioButton) findViewById(R.id.type3);
        type3Button.setOnCheckedChangeListener(this);
        type3Button.setTag(reportTypes[2][0]);
        type3Button.setText(reportTypes[2][1]);
        type4Button = (RadioButton) findViewById(R.id.type4);
        type4Button.setOnCheckedChangeListener(this);
        type4Button.setTag(reportTypes[3][0]);
        type4Button.setText(reportTypes[3][1]);
        editText = (EditText) findViewById(R.id.edit);
        editText.setOnFocusChangeListener(new ReportDialogFocusListener(this));
        editText.setOnClickListener(new ReportDialogTypeClickListener(this));
        commitButton.setOnClickListener(new ReportDialogSubmitListener(this));
    }

    /**
     * The keyboard is hidden only once onStart has set inputMethodManager.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        LogUtils.info("TribePostReportDialog dismiss");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Uncheck events change nothing but the log, so currentCheckType keeps the last checked tag.
     * For example, checking type2 and then type4 leaves reportTypes[3][0] and opens the keyboard
     * on editText.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (null != buttonView) {
            if (isChecked) {
                currentCheckType = (String) buttonView.getTag();
            }
            LogUtils.info("TribePostReportDialog currentCheckType: " + currentCheckType);
            if (buttonView != type4Button && isChecked) {
                editText.setText("");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            } else if (buttonView == type4Button && isChecked) {
                if (inputMethodManager != null) {
                    LogUtils.info("TribePostReportDialog == type4Button showSoftInputFromInputMethod");
                    inputMethodManager.showSoftInput(editText, 0);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info("TribePostReportDialog onStop");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.info("TribePostReportDialog onDetachedFromWindow");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.info("TribePostReportDialog onStart");
        initViews();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.info("TribePostReportDialog onStop");
    }

    @Override
    public void show() {
        super.show();
        LogUtils.info("TribePostReportDialog show");
    }

    protected TribePostReportDialog() {
        super(null);
    }

}
