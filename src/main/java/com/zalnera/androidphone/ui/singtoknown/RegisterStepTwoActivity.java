/*
 * Second sign-up step: binds a phone number by sending an SMS code and then verifying the number
 * and code together. Requests for a code and for verification both go through TokenTaskLauncher
 * with the same VerifyResultHandler, which calls back into this activity. startCountdown and
 * stopCountdown lock the phone field and show a 60-second countdown while a code is pending.
 * submitRegistration either validates and submits the phone and code, or moves on to step three
 * once the manager records a successful check. onResume calls refreshBoundState, which switches
 * between the input form and a summary of the bound number.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.ui.singtoknown.network.TokenTaskLauncher;
import com.zalnera.vas.gamecenter.R;

public class RegisterStepTwoActivity extends BaseActivity {

    View phoneRegisterLayout;

    View registerCompleteLayout;

    EditText phoneInput;

    TextView getCheckNumButton;

    TextView countdownText;

    View progressView;

    private TextView nextButton;

    private EditText checkInput;

    private TextView resultText;

    private TextView editButton;

    /**
     * Created in initViews and passed to both token tasks, so it must exist before any request
     * starts.
     */
    private VerifyResultHandler smsHandler;

    /**
     * Null until the first startCountdown; stopCountdown and onDestroy cancel it.
     */
    private CountDownTimer countDownTimer;

    InputMethodManager inputMethodManager;

    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        nextButton = (TextView) findViewById(R.id.next);
        checkInput = (EditText) findViewById(R.id.check_input);
        phoneInput = (EditText) findViewById(R.id.num_input);
        getCheckNumButton = (TextView) findViewById(R.id.check_num_get);
        countdownText = (TextView) findViewById(R.id.countdown);
        phoneRegisterLayout = findViewById(R.id.phone_register);
        registerCompleteLayout = findViewById(R.id.register_complete);
        progressView = findViewById(R.id.progress);
        resultText = (TextView) findViewById(R.id.text);
        editButton = (TextView) findViewById(R.id.edit);
        scrollToView(getCheckNumButton);
        scrollToView(nextButton);

        // Puts focus on the phone field so the user can type the number first.
        phoneInput.requestFocus();

        phoneInput.setOnFocusChangeListener(new StepTwoFocusListener(this));
        checkInput.setOnFocusChangeListener(new StepTwoFocusListener2(this));

        nextButton.setOnClickListener(new StepTwoConfirmClickListener(this));
        editButton.setOnClickListener(new ToggleViewClickListener(this));
        getCheckNumButton.setOnClickListener(new SendCodeClickListener(this));
        
        smsHandler = new VerifyResultHandler(this);
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(
                    getApplicationContext(),
                    R.string.network_error, Toast.LENGTH_SHORT)
                    .show();
        }

    }

    private void scrollToView(final View view) {

        final View parent = (View) view.getParent();

        if (parent != null) {
            parent.post(new TouchAreaExpander(this, view));
        }
    }

    /**
     * Sends the number exactly as given; this method does no format check of its own.
     */
    void requestCheckCode(String phoneNum) {
        TokenTaskLauncher.startPhoneTokenTask(phoneNum,
                getApplicationContext(), smsHandler);

    }

    private void submitPhoneAndCode(String phoneNum, String code) {
        TokenTaskLauncher.startMolibeCheckTask(phoneNum,
                code, getApplicationContext(), smsHandler);
    }

    /**
     * Clears both fields and the stored phone, code and success flag, then stops the countdown,
     * which re-enables the phone field and shows the send button again.
     */
    final void resetInputs() {
        phoneInput.setText("");
        SingUpDataManager.getInstance(this).setPhoneNum("");
        checkInput.setText("");
        SingUpDataManager.getInstance(this).setCheckCode("");
        SingUpDataManager.getInstance(this).setPhoneCheckSuccess(false);
        phoneInput.requestFocus();
        stopCountdown();
    }

    /**
     * Matches exactly 11 digits starting with 1: "13800000000" passes, while "23800000000" or a
     * 10-digit number fails.
     */
    final boolean isValidPhone(String input) {
        if (!TextUtils.isEmpty(input)
                && input.matches("^1[0-9]{10}$"))
            return true;
        return false;
    }

    /**
     * Masks the middle four digits: substring(0,3) and substring(7,11) turn "13812345678" into
     * "138****5678". For any other length, the summary text is left unchanged.
     */
    private void refreshBoundState() {
        if (SingUpDataManager.getInstance(this).isPhoneCheckSuccess()) {
            phoneRegisterLayout.setVisibility(View.GONE);
            registerCompleteLayout.setVisibility(View.VISIBLE);
            String phone = SingUpDataManager.getInstance(this).getPhoneNum();
            if (phone != null && phone.length() == 11) {
                String head = phone.substring(0, 3);
                String tail = phone.substring(7, 11);
                StringBuffer juHao = new StringBuffer();
                juHao.append(head).append("****").append(tail);
                String str = "您的手机号码" + juHao + "已经成功绑定，\n"
                        + "         星光视频会对您的信息进行保护";
                resultText.setText(str);
            }

        } else {
            phoneRegisterLayout.setVisibility(View.VISIBLE);
            registerCompleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 60000 ms with 1000 ms ticks gives 60 ticks. The phone field is disabled so the number cannot
     * change while a code is pending.
     */
    final void startCountdown() {
        getCheckNumButton.setVisibility(View.GONE);
        countdownText.setVisibility(View.VISIBLE);
        phoneInput.setEnabled(false);
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
        countDownTimer.start();
    }

    /**
     * Works even when no timer was ever started, because the cancel call is guarded by a null
     * check.
     */
    final void stopCountdown() {
        getCheckNumButton.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        phoneInput.setEnabled(true);
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Checks the network first. If the phone is not yet verified, it validates the phone and then
     * the code, stores both and submits them. If the phone is already verified, it goes straight
     * to step three. A null Editable skips its check, and the matching value stays null.
     */
    final void submitRegistration() {

        if(!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(
                    getApplicationContext(),
                    R.string.network_error, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        
        if (!SingUpDataManager.getInstance(this).isPhoneCheckSuccess()) {

            String phone = null;
            String checkCode = null;

            Editable phoneNum = phoneInput.getEditableText();
            if (phoneNum != null) {
                String num = phoneNum.toString().trim();
                if (TextUtils.isEmpty(num)) {
                    Toast.makeText(this, "请先输入手机号码", 2000).show();
                    return;
                } else
                    phone = num;
                if (!isValidPhone(num)) {
                    Toast.makeText(this, "请输入合法的手机号码", 2000).show();
                    return;
                } else {
                    SingUpDataManager.getInstance(this).setPhoneNum(num);
                }
            }
            Editable verNum = checkInput.getEditableText();
            if (verNum != null) {
                String ver = verNum.toString().trim();
                if (TextUtils.isEmpty(ver)) {
                    Toast.makeText(this, "请先输入验证码", 2000).show();
                    return;
                } else {
                    checkCode = ver;
                    SingUpDataManager.getInstance(this).setCheckCode(ver);
                }
            }
            // While this overlay is visible, dispatchTouchEvent swallows every touch, so the form
            // cannot be changed until the overlay is hidden again.
            progressView.setVisibility(View.VISIBLE);
            submitPhoneAndCode(phone, checkCode);
        } else {
            // 跳转到下一步
            Intent intent = new Intent(this, RegisterStepThreeActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // block touches while a request is in progress
        if (progressView.getVisibility() == View.VISIBLE)
            return true;
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sing_up_step_two);

        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.error("register sing RegisterStepTwoActivity: onDestroy");
        // Cancelling stops further ticks from reaching this screen's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        LogUtils.error("register sing RegisterStepTwoActivity: onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.error("register sing RegisterStepTwoActivity: onResume");
        // Refreshing on every resume means the screen shows the bound summary as soon as the
        // manager records a successful check.
        refreshBoundState();
    }

}
