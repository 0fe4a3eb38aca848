package com.zalnera.androidphone.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.usercenter.template.UserCentreTabTest;
import com.zalnera.androidphone.web.CommonWebView;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * From the login screen, register a new user name or phone number (the passport keeps the
 * account), come back and be logged in with it; and the forgotten-password page.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private LoginFlow flow;
    private ShadowActivity.IntentForResult toRegister;
    private RegisterActivity register;

    /** From the start: the user tab's 点击登录 opens the login screen, whose 注册 opens the register screen. */
    @Before
    public void openTheRegisterScreen() throws Exception {
        Data.reset();
        MainFragmentActivity home = UserCentreTabTest.openUserTab(UserCentreTabTest.launch());
        flow = new LoginFlow().at(UserCentreTabTest.tap(home, home.getWindow().getDecorView(), "点击登录"));
        MainFragmentActivityTest.tap(flow.login.getWindow().getDecorView(), "注册");
        toRegister = shadowOf(flow.login).getNextStartedActivityForResult();
        assertEquals(16, toRegister.requestCode);
        register = Robolectric.buildActivity(RegisterActivity.class, toRegister.intent).setup().get();
    }

    /** Fills a page's password fields, submits it and hands the result back to the login screen. */
    private void submit(View page, String password) throws Exception {
        ((EditText) page.findViewById(R.id.pass_1)).setText(password);
        ((EditText) page.findViewById(R.id.pass_2)).setText(password);
        MainFragmentActivityTest.tap(page, "注册");
        for (int i = 0; i < 60 && !register.isFinishing(); i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue("registered", register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        shadowOf(flow.login).receiveResult(toRegister.intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        flow.waitForAnswer();
        assertTrue(flow.login.isFinishing());
        assertTrue(AccountPreferences.getLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void registeredUserIsLoggedInOnReturn() throws Exception {
        View page = page(register.getWindow().getDecorView(), UsernameRegLayout.class);
        ((EditText) page.findViewById(R.id.username_field)).setText("carol_2027");
        submit(page, "carol999");
        assertEquals("carol_2027", AccountPreferences.getUsername(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void registersAPhoneWithTheSmsCode() throws Exception {
        String phone = "13900000007";
        MainFragmentActivityTest.tap(register.getWindow().getDecorView(), "手机注册");
        AppLauncher.runLooper(100);
        View page = page(register.getWindow().getDecorView(), PhoneRegLayout.class);
        ((EditText) page.findViewById(R.id.input_phone)).setText(phone);
        MainFragmentActivityTest.tap(page, "获取验证码");
        JSONObject codes = Data.json("user-data").getJSONObject("smscodes");
        for (int i = 0; i < 50 && !codes.has(phone); i++) {
            AppLauncher.runLooper(100);
        }
        ((EditText) page.findViewById(R.id.input_code)).setText(codes.getString(phone));
        submit(page, "dave9999");
        assertEquals(phone, AccountPreferences.getUsername(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void forgottenPasswordOpensThePassportPage() throws Exception {
        MainFragmentActivityTest.tap(flow.login.getWindow().getDecorView(), "找回密码");
        Intent next = shadowOf(flow.login).getNextStartedActivity();
        ForgetPasswordActivity page = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        WebView web = ((CommonWebView) page.findViewById(R.id.webView)).getWebView();
        assertEquals("https://passport.example/fetchpassword.aspx", shadowOf(web).getLastLoadedUrl());
    }

    /** One of the register screen's pages (the pages hold fields of the same ids). */
    private static View page(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View page = page(((ViewGroup) v).getChildAt(i), type);
            if (page != null) {
                return page;
            }
        }
        return null;
    }
}
