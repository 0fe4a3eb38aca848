/*
 * Lets the user enter an SMS verification code for phone pay. Static fields hold the phone number,
 * the verification result and the countdown across instances, so reopening the screen for the same
 * number continues the countdown. The code is requested and submitted through ThreadPool tasks,
 * and the progress layout covers the screen while a submit runs.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnera.android.data.model.OrderResult;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.vas.gamecenter.R;

public class VipBuyCodeInputActivity extends VipBaseActivity implements View.OnClickListener {

    /**
     * Static so they outlive the activity; lastExitTime, set in onDestroy, is how the countdown is
     * worked out on reopen.
     */
    static OrderResult verifyInfo = null;
    /**
     * The countdown starts at 120 seconds.
     */
    static int countdownSeconds = 2 * 60;
    static String phoneNumber = "";
    private static long lastExitTime = 0;
    private EditText codeInput = null;
    View progressLayout = null;
    String code = "";

    TextView timerView = null;
    Handler handler = new Handler();
    Runnable countdownRunnable = new CountdownTask(this);

    final Handler timerHandler = new CodeInputHandler(this);

    private void initViews() {
        timerView = (TextView) findViewById(R.id.vip_buy_timer_tv);
        codeInput = (EditText) findViewById(R.id.vip_buy_code_input_et);
        progressLayout = findViewById(R.id.progressbar_layout);
    }

    /**
     * A new number resets the countdown and drops the old verification result.
     */
    final void setPhoneNumber(String phoneNumber) {
        VipBuyCodeInputActivity.phoneNumber = phoneNumber;
        countdownSeconds = 2 * 60;
        VipBuyCodeInputActivity.verifyInfo = null;
    }

    private void bindListeners() {
        findViewById(R.id.vip_buy_next_step_tv).setOnClickListener(this);
        timerView.setOnClickListener(this);
        progressLayout.setOnTouchListener(new TouchBlockListener(this));
    }

    /**
     * 提交数据
     */
    private void submitCode() {
        // An empty code shows a toast. If there is no verification result or it lacks an order or
        // session id, the method returns without feedback.
        code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortMsg(this, R.string.vip_buy_pay_input_code_msg);
        } else {
            if (verifyInfo == null || TextUtils.isEmpty(verifyInfo.getOrderId())
                    || TextUtils.isEmpty(verifyInfo.getSessionId())) {
                return;
            }

            DeviceInfo.hideIme(this);
            progressLayout.setVisibility(View.VISIBLE);
            ThreadPool.add(new SubmitCodeTask(this));
        }
    }

    /**
     * 发送验证码
     */
    private void requestVerifyCode() {
        // A request is made only when both a phone number and a username are present.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(getUsername())) {
            return;
        }
        ThreadPool.add(new SendVerifyCodeTask(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_buy_timer_tv:
                requestVerifyCode();
                // The resend view is disabled even when requestVerifyCode returned early.
                timerView.setEnabled(false);
                break;

            case R.id.vip_buy_next_step_tv:
                // Submitting needs a verification result from an earlier request.
                if (verifyInfo == null) {
                    ToastUtil.showShortMsg(getApplicationContext(), "请先获取验证码");
                    return;
                }
                submitCode();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_code_input);
        initViews();
        bindListeners();

        // The same number with a stored result resumes the countdown: 120 s left, reopened 30 s
        // later gives 90, and the countdown is posted. After 200 s the value is negative, so
        // everything is reset instead.
        if (getIntent().hasExtra("extra_phone")) {
            String phone = getIntent().getStringExtra("extra_phone");
            if (!phoneNumber.equals(phone) || verifyInfo == null) {
                setPhoneNumber(phone);
            } else {
                long now = SystemClock.elapsedRealtime();
                countdownSeconds -= (now - lastExitTime) / 1000;
                if (countdownSeconds > 0) {
                    handler.post(countdownRunnable);
                } else {
                    setPhoneNumber(phone);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Records the exit time that the next onCreate subtracts from the countdown.
        super.onDestroy();
        lastExitTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onResume() {
        // The title and the shown phone number are set on every resume.
        super.onResume();
        setTitle(getString(R.string.vip_buy_input_verify_code));
        ((TextView) findViewById(R.id.vip_buy_phone_num)).setText(getString(
                R.string.vip_buy_phone_num, phoneNumber));
    }
}
