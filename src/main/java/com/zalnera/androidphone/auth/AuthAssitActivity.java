package com.zalnera.androidphone.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnera.androidphone.ui.login.LoginActivity;
import com.zalnera.androidphone.ui.login.RegisterActivity;

/**
 * 登录辅助页：打开登录页（或注册页），把结果交给 {@link AuthManager}，再结束自己
 */
public class AuthAssitActivity extends Activity {

    private static AuthManager authManager = null;

    static void setAuthManager(AuthManager manager) {
        authManager = manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        int requestCode = intent.getIntExtra(AuthManager.REQUEST_CODE_EXTRA, 0);
        boolean register = intent.getBooleanExtra(AuthManager.REGISTER_EXTRA, false);
        Intent target = new Intent(this, register ? RegisterActivity.class : LoginActivity.class);
        target.putExtras(intent);
        startActivityForResult(target, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (authManager == null) {
            setResult(resultCode, data);
            finish();
        } else {
            authManager.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
