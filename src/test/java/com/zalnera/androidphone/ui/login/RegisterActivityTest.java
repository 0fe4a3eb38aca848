package com.zalnera.androidphone.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 3: from the login screen, register a new user name (the passport keeps the account), come
 * back and be logged in with it; and the forgotten-password page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegisterActivityTest {

    @Before
    public void startServer() {
        Data.reset();
        LocalServer.start();
    }

    @Test
    public void registeredUserIsLoggedInOnReturn() throws Exception {
        LoginFlow flow = new LoginFlow().open();
        flow.login.findViewById(R.id.registry_btn).performClick();
        ShadowActivity.IntentForResult toRegister = shadowOf(flow.login).getNextStartedActivityForResult();
        assertEquals(16, toRegister.requestCode);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister.intent).setup().get();

        ((EditText) register.findViewById(R.id.username_field)).setText("carol_2027");
        ((EditText) register.findViewById(R.id.pass_1)).setText("carol999");
        ((EditText) register.findViewById(R.id.pass_2)).setText("carol999");
        register.findViewById(R.id.registry_btn).performClick();
        for (int i = 0; i < 60 && !register.isFinishing(); i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue("registered", register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        shadowOf(flow.login).receiveResult(toRegister.intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        flow.waitForAnswer();
        assertTrue(flow.login.isFinishing());
        assertEquals("carol_2027", AccountPreferences.getUsername(RuntimeEnvironment.getApplication()));
        assertTrue(AccountPreferences.getLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void forgottenPasswordOpensThePassportPage() throws Exception {
        LoginFlow flow = new LoginFlow().open();
        flow.login.findViewById(R.id.forget_password_button).performClick();
        Intent next = shadowOf(flow.login).getNextStartedActivity();
        ForgetPasswordActivity page = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals("https://passport.example/fetchpassword.aspx", shadowOf(web).getLastLoadedUrl());
    }
}
