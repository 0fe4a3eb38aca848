/*
 * Runs account/password login and QQ, Sina Weibo and WeChat sign-in. Saved credentials and the
 * auto-login flag come from AccountPreferences. doLogin starts an ExLoginTask for typed
 * credentials, or a ThirdPartyLoginTask for a saved username and token. Both tasks report back
 * through onResult, which on success starts the sync services, notifies DanmuManager, returns the
 * LoginResult to the caller and broadcasts a login action. onActivityResult forwards Sina results
 * and replays a password login after a registration that asked for fast login.
 */
package com.zalnera.androidphone.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.data.sync.SyncAdapterService;
import com.zalnera.android.data.way.WAYService;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.TextWidgetUtils;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.androidphone.danmu.DanmuManager;
import com.zalnera.androidphone.ui.login.oauth.QqLoginHost;
import com.zalnera.androidphone.ui.login.oauth.SinaLoginHandler;
import com.zalnera.androidphone.ui.login.oauth.WeixinLoginHandler;
import com.zalnera.vas.gamecenter.R;

public class LoginActivity extends BaseActivity implements LoginCallback<LoginResult> {
    public static final String EXTRA_LOGIN_TIPS = "extra_login_tips";
    public static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * 用户名输入框清空
     */
    View usernameClear;
    /**
     * 密码输入框清空
     */
    View passwordClear;
    /**
     * 找回密码按钮
     */
    View forgetPasswordButton;
    
    private Button loginButton = null;
    private Button registerButton = null;
    /**
     * 用户名输入框
     */
    EditText usernameField = null;
    /**
     * 密码输入框
     */
    EditText passwordField = null;
    /**
     * 登录进度层
     */
    private View progressLayout = null;
    /**
     * 登录任务
     */
    private ExLoginTask loginTask = null;

    /**
     * qq授权登录句柄
     */
    QqLoginHost qqLogin = null;
    /**
     * 新浪微博授权登录句柄
     */
    SinaLoginHandler sinaLogin = null;
    /**
     * 微信授权登录句柄
     */
    WeixinLoginHandler wxLogin = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // 初始化控件
        initViews();
        // 绑定事件
        bindListeners();
        
        // Auto-login needs both the fast-login check and the saved auto-login flag. The saved
        // third-party flag then decides which path doLogin takes.
        if (AccountManager.isFastLogin(this) && AccountPreferences.getAutoLogin(this)) {
            doLogin(AccountPreferences.isThirdPartLogin(this));
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        usernameField = (EditText) this.findViewById(R.id.username_field);
        passwordField = (EditText) this.findViewById(R.id.password_field);
        
        loginButton = (Button) this.findViewById(R.id.login_btn);
        registerButton = (Button) this.findViewById(R.id.registry_btn);
        
        progressLayout = this.findViewById(R.id.progress_layout);
        
        // 缓存用户密码
        usernameField.setText(AccountPreferences.getUsername(this));
        // For a third-party account with a saved username, the password field gets a fixed string
        // instead of a stored password. The third-party path in doLogin reads the token from
        // preferences and never reads this field.
        if (AccountPreferences.isThirdPartLogin(this) && !TextUtils.isEmpty(usernameField.getText().toString().trim())) {
            passwordField.setText("xxxxxxxx");
        } else {
            passwordField.setText(AccountPreferences.getPassword(this));
        }
        
        usernameClear = this.findViewById(R.id.username_clear);
        // The clear buttons start visible only when the prefilled text is non-empty. Later edits
        // go to LoginFieldWatcher instances, tagged 1 for the username field and 2 for the
        // password field.
        if (usernameField.getText().length() > 0) {
            usernameClear.setVisibility(View.VISIBLE);
        }
        usernameClear.setOnClickListener(new LoginUsernameClearListener(this));
        
        passwordClear = this.findViewById(R.id.password_clear);
        if (passwordField.getText().length() > 0) {
            passwordClear.setVisibility(View.VISIBLE);
        }
        passwordClear.setOnClickListener(new LoginPasswordClearListener(this));
        
        forgetPasswordButton = this.findViewById(R.id.forget_password_button);
        
        usernameField.addTextChangedListener(new LoginFieldWatcher(this, 1));
        passwordField.addTextChangedListener(new LoginFieldWatcher(this, 2));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both texts, including the password, are put into the saved-state bundle under these
        // keys. onRestoreInstanceState runs after onCreate has prefilled the fields from
        // preferences, so the restored values override that prefill.
        outState.putString("USERNAME_PREF", TextWidgetUtils.getText(usernameField));
        outState.putString("PASSWORD_PREF", TextWidgetUtils.getText(passwordField));
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        usernameField.setText(savedInstanceState.getString("USERNAME_PREF"));
        passwordField.setText(savedInstanceState.getString("PASSWORD_PREF"));
    }
    
    /**
     * The result is RESULT_OK even when the code reports an error. Callers read
     * auth_result_error_code, where onResult passes 0 on success, along with the message and the
     * LoginResult extra.
     */
    final void finishWithResult(int code, String msg, LoginResult data) {
        Intent result = new Intent();
        result.putExtra("auth_result_error_code", code);
        result.putExtra("auth_result_error_msg", msg);
        result.putExtra("auth_result_user_obj", data);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private static void hideKeyboard(Activity context) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = context.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * login
     * @param thirdpart true-third party login, false-common login
     */
    void doLogin(boolean thirdpart) {
        // On the typed-credential path, a validation failure leaves red hints on the form and
        // starts no task.
        if (!thirdpart) {
            String username = TextWidgetUtils.getText(usernameField);
            String password = TextWidgetUtils.getText(passwordField);
            if (validateInput(username, password)) {
                // 隐藏键盘
                hideKeyboard(this);
                
                // 验证输入信息是否完整，登录
                if (loginTask == null ||
                        loginTask.getStatus() != AsyncTask.Status.RUNNING) {
                    showProgress(true, "正在登录...");
                    loginTask = new ExLoginTask(this, username, password, this);
                    loginTask.execute();
                }
            }
        } else {
            String username = AccountPreferences.getUsername(this);
            String token = AccountPreferences.getLoginToken(this);
            // 第三方登录
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(token)) {
                showProgress(true, "正在登录...");
                new ThirdPartyLoginTask(this, username, token, this).execute();
            }
        }
    }

    /**
     * 显示登录动画
     * @param show
     * @param msg 动画文字
     */
    void showProgress(boolean show, String msg) {
        // onResult calls this when a task finishes, which can happen after the activity has begun
        // finishing, so the layout is then left alone. The text is set even when hiding; onResult
        // passes "".
        if (progressLayout != null && !isFinishing()) {
            progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            TextView progressText = (TextView) progressLayout.findViewById(R.id.app_progress_text);
            progressText.setText(msg);
            progressText.setTextColor(Color.WHITE);
        }
    }

    /**
     * 核对用户名密码
     * @param username 用户名
     * @param password 密码
     * @return 是否正确
     */
    private boolean validateInput(String username, String password) {
        // 账户验证
        if (TextUtils.isEmpty(username)) {
            usernameField.setHint(getString(R.string.login_username_hint));
            usernameField.setHintTextColor(Color.RED);
            return false;
        }
        // 密码验证
        if (TextUtils.isEmpty(password)) {
            passwordField.setHint(getString(R.string.login_password_hint));
            passwordField.setHintTextColor(Color.RED);
            return false;
        }
        
        return true;
    }

    @Override
    public void onResult(boolean success, String message, LoginResult data) {
        showProgress(false, "");
        // Success needs both the flag and non-null data. Success with null data falls through to
        // the toast branch.
        if (success && data != null) {
            startSyncServices();
            DanmuManager.getInstance(this).onLogin();
            LogUtils.info("login success->");
            // finish() only schedules teardown, so the broadcast on the next line still goes out
            // after the result is set.
            finishWithResult(0, message, data);
            sendBroadcast(new Intent("android.intent.action.login"));
        } else {
            ToastUtil.showLongMsg(getApplicationContext(), message);
        }
    }

    /**
     * 绑定控件事件
     */
    private void bindListeners() {
        // 点击layout其它任何地方都不会在背后响应事件
        progressLayout.setOnTouchListener(new NoOpTouchListener(this));

        // 找回密码
        findViewById(R.id.forget_password_button).setOnClickListener(new ForgetPasswordClickListener(this));

        loginButton.setOnClickListener(new LoginClickListener(this));

        // One callback instance is shared by all three third-party buttons.
        SsoLoginCallback callback = new SsoLoginCallback(this);

        // QQ登录
        findViewById(R.id.login_qq).setOnClickListener(new QqLoginClickListener(this, callback));
        // 新浪微博登录
        findViewById(R.id.login_sina).setOnClickListener(new SinaLoginClickListener(this, callback));
        // 微信授权登录
        findViewById(R.id.login_wx).setOnClickListener(new WeixinLoginClickListener(this, callback));

        registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    /**
     * 启动同步服务
     */
    final void startSyncServices() {
        // Starts two services. SyncAdapterService receives the saved username as "user", and
        // WAYService receives action "get" with device type "aphone".
        Intent intent = new Intent(this, SyncAdapterService.class);
        intent.putExtra("user", AccountPreferences.getUsername(this));
        startService(intent);

        Intent i = new Intent(this, WAYService.class);
        i.putExtra("devicetype", "aphone");
        i.setAction("get");
        startService(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 32973 is the one routed to the Sina handler. The result is forwarded only
        // if sinaLogin has been created, and super is called only in this branch.
        if (requestCode == 32973) { // sina
            super.onActivityResult(requestCode, resultCode, data);
            if (sinaLogin != null) {
                sinaLogin.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 16 && resultCode == RESULT_OK) {
            // handle fast login when register with phone or email
            boolean isFastLogin = data.getBooleanExtra("FAST_PREF", false);
            // FAST_PREF is the flag that RegisterActivity.finishWithResult returns after it has
            // stored the new username and password. Here those values are reloaded into the fields
            // and a normal password login starts.
            if (isFastLogin) {
                String username = AccountPreferences.getUsername(this);
                String password = AccountPreferences.getPassword(this);
                // Both saved values must be non-empty; otherwise the fields are left as they were
                // and no login starts.
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    usernameField.setText(username);
                    passwordField.setText(password);

                    doLogin(false);
                }
            }
        }
    }
    
}
