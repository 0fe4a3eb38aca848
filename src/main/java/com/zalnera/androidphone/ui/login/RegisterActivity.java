/*
 * Shows registration as three pages (username, mail, phone) in a GCViewPageView, and each page
 * gets this activity as its RegisterCallback. Each callback checks the network, shows a progress
 * dialog and queues a runnable on ThreadPool. The runnables and RegisterHandler are given this
 * activity, with its package-private fields registeredUsername, registeredPassword,
 * registerSuccess and progressDialog. finishWithResult stores the credentials and returns
 * FAST_PREF to the caller.
 */
package com.zalnera.androidphone.ui.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.layout.GCViewPageView;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册新用户
 */
public class RegisterActivity extends BaseActivity implements RegisterCallback  {
    
    /**
     * 用户名方式注册
     */
    private UsernameRegLayout usernameLayout;
    /**
     * 主界面
     */
    private GCViewPageView pageView;
    
    private List<View> layouts = new ArrayList<View>();
    
    String registeredUsername, registeredPassword;
    /**
     * 快速登陆
     */
    boolean registerSuccess;
    /**
     * 加载对话框
     */
    Dialog progressDialog;
    /**
     * 注册、登陆状态结果处理类
     */
    Handler handler = new RegisterHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.register2);
        initPages();
    }

    private void initPages() {
        usernameLayout = new UsernameRegLayout(this, this);

        // Titles and layouts are added in the same order, so title i labels page i. Changing the
        // order in one list but not the other mislabels the tabs.
        ArrayList<String> titles = new ArrayList<String>();
        titles.add(this.getString(R.string.register_with_username));
        titles.add(this.getString(R.string.register_with_email));
        titles.add(this.getString(R.string.register_with_phone));
        layouts.add(usernameLayout);
        layouts.add(new MailRegLayout(this, this));
        layouts.add(new PhoneRegLayout(this, this));
        pageView = new GCViewPageView(this, titles);
        pageView.setPages(layouts);
        ViewGroup contentLayout = (ViewGroup) this.findViewById(R.id.content);
        contentLayout.addView(pageView);
    }

    /**
     * 注册成功后，登陆
     */
    final void finishWithResult() {
        // The new credentials overwrite the saved ones. A saved third-party login is cleared
        // (token null, flag false), so isThirdPartLogin no longer reports true.
        AccountPreferences.putUsername(this, registeredUsername);
        AccountPreferences.putPassword(this, registeredPassword);
        if (AccountPreferences.isThirdPartLogin(this)) {
            AccountPreferences.setLoginToken(this, null);
            AccountPreferences.setThirdPartLogin(this, false);
        }
        // The launching intent is reused as the result, so any extras it was started with come
        // back along with FAST_PREF.
        Intent data = getIntent();
        data.putExtra("FAST_PREF", registerSuccess);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onRegister(String username, String email) {
        // With no network, each callback returns without a dialog or a request.
        if (!DetailUtils.checkNetwork(getApplicationContext())) {
            return;
        }

        // The dialog is stored in the shared progressDialog field; nothing in this class dismisses
        // it.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.registry_loading));
        RegisterAccountRunnable registerAccountRunnable = new RegisterAccountRunnable(this, username, email);
        ThreadPool.add(registerAccountRunnable);
    }

    @Override
    public void onLoginWithPassword(String username, String password) {
        if (!DetailUtils.checkNetwork(getApplicationContext())) {
            return;
        }
        progressDialog = ProgressDialog.show(this, "", getString(R.string.registry_loading));
        // This path passes a username and password to RegisterRunnable, while onRegister passes a
        // username and mail to RegisterAccountRunnable.
        RegisterRunnable registerRunnable = new RegisterRunnable(this, username, password);
        ThreadPool.add(registerRunnable);
    }

    @Override
    public void onRegisterWithConfirm(String phone, String code, String password) {
        if (!DetailUtils.checkNetwork(getApplicationContext())) {
             return;
         }
         progressDialog = ProgressDialog.show(this, "", getString(R.string.registry_loading));
         // The phone path passes the number, SMS code and password together to
         // RegisterPhoneRunnable.
         RegisterPhoneRunnable registerRunnable = new RegisterPhoneRunnable(this, phone, code, password);
         ThreadPool.add(registerRunnable);
    }
}
