package com.zalnera.androidphone.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A screen that needs an account asks PPTVAuth to log in; the login screen checks the
 * account and password with the passport server and the asking screen gets the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        Data.reset();
        LocalServer.start();
    }

    private LoginFlow submit(String username, String password) throws Exception {
        LoginFlow flow = new LoginFlow().open();
        ((EditText) flow.login.findViewById(R.id.username_field)).setText(username);
        ((EditText) flow.login.findViewById(R.id.password_field)).setText(password);
        flow.login.findViewById(R.id.login_btn).performClick();
        flow.waitForAnswer();
        return flow;
    }

    @Test
    public void logsInAndReturnsToTheAskingScreen() throws Exception {
        LoginFlow.setVip("alice");
        LoginFlow flow = submit("alice", "alice123");

        assertTrue(flow.login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(flow.login).getResultCode());
        assertEquals(0, shadowOf(flow.login).getResultIntent().getIntExtra("auth_result_error_code", -1));
        flow.deliverResult();
        assertNotNull("the asking screen got the user", flow.loggedIn);
        assertEquals("alice", flow.loggedIn.username);
        assertTrue(AccountPreferences.getLogin(app));
        assertTrue(AccountPreferences.isVip(app));
        assertTrue(flow.assist.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        LoginFlow flow = submit("alice", "not-her-password");

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(flow.login.isFinishing());
        assertFalse(AccountPreferences.getLogin(app));
    }

    @Test
    public void logoutClearsTheSessionAndTellsTheApp() throws Exception {
        submit("bob", "bob456");
        assertTrue(AccountPreferences.getLogin(app));

        PPTVAuth.logout(app);

        assertFalse(AccountPreferences.getLogin(app));
        boolean told = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= "android.intent.action.logout".equals(i.getAction());
        }
        assertTrue(told);
    }

    /** The password goes to the passport in the body of the login request, not in its address. */
    @Test
    public void passwordIsNotInTheLoginAddress() throws Exception {
        int before = LocalServer.get().log.size();
        submit("bob", "bob456");
        assertTrue(AccountPreferences.getLogin(app));
        String sent = LocalServer.get().log.subList(before, LocalServer.get().log.size()).toString();
        assertTrue(sent, sent.contains("account.example/v3/login/ex_login.do"));
        assertFalse(sent, sent.contains("bob456"));
    }
}
