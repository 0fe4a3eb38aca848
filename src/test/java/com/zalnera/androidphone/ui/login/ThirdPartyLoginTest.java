package com.zalnera.androidphone.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-in with the social app, the microblog and the messenger from the login screen, through the SDK stand-ins (each
 * answers as its test account); the passport makes or finds the account and the asking screen gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        Data.reset();
        LocalServer.start();
    }

    @After
    public void answerAsTestAccounts() {
        Tencent.CANCEL = false;
        SsoHandler.CANCEL = false;
    }

    private void assertLoggedIn(LoginFlow flow, String appType) {
        assertTrue(flow.login.isFinishing());
        flow.deliverResult();
        assertNotNull(flow.loggedIn);
        assertTrue(flow.loggedIn.username, flow.loggedIn.username.startsWith(appType + "_"));
        assertTrue(AccountPreferences.getLogin(app));
        assertTrue(AccountPreferences.isThirdPartLogin(app));
    }

    @Test
    public void qqSignIn() throws Exception {
        LoginFlow flow = new LoginFlow().open();
        flow.login.findViewById(R.id.login_qq).performClick();
        flow.waitForAnswer();
        assertTrue(Tencent.ASKED.toString(), Tencent.ASKED.toString().contains("get_simple_userinfo"));
        assertLoggedIn(flow, "qq");
    }

    @Test
    public void weiboSignIn() throws Exception {
        LoginFlow flow = new LoginFlow().open();
        flow.login.findViewById(R.id.login_sina).performClick();
        flow.waitForAnswer();
        assertLoggedIn(flow, "sina");
    }

    @Test
    public void weChatSignInComesBackThroughTheEntryScreen() throws Exception {
        LoginFlow flow = new LoginFlow().open();
        flow.login.findViewById(R.id.login_wx).performClick();
        Intent answer = shadowOf(flow.login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        flow.waitForAnswer();
        assertLoggedIn(flow, "weixin");
    }

    @Test
    public void cancelledSignInKeepsTheLoginScreen() throws Exception {
        Tencent.CANCEL = true;
        LoginFlow flow = new LoginFlow().open();
        flow.login.findViewById(R.id.login_qq).performClick();
        AppLauncher.runLooper(300);
        assertFalse(flow.login.isFinishing());
        assertFalse(AccountPreferences.getLogin(app));
    }
}
