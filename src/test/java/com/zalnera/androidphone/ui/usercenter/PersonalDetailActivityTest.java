package com.zalnera.androidphone.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.login.ExLoginTask;
import com.zalnera.androidphone.ui.login.LoginCallback;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: the personal info screen (opened as the user centre's card opens it) changes the nickname
 * at the passport, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PersonalDetailActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private boolean loggedIn;

    @Before
    public void logIn() throws Exception {
        Data.reset();
        LocalServer.start();
        new ExLoginTask(app, "alice", "alice123", new LoginCallback<LoginResult>() {
            public void onResult(boolean success, String message, LoginResult data) {
                loggedIn = success;
            }
        }).execute();
        for (int i = 0; i < 50 && !loggedIn; i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue(loggedIn);
    }

    @Test
    public void nicknameChangeAndLogout() throws Exception {
        PersonalDetailActivity info = Robolectric.buildActivity(PersonalDetailActivity.class,
                new Intent(app, PersonalDetailActivity.class)).setup().get();
        EditText nickname = (EditText) info.findViewById(R.id.et_nick_name);
        nickname.performClick();
        nickname.setText("Alice2");
        info.findViewById(R.id.tv_edit_nick_name).performClick();
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(app.getString(R.string.modify_nickname_successful), ShadowToast.getTextOfLatestToast());
        assertEquals("Alice2", serverNickname("alice"));

        info.findViewById(R.id.tv_logout).performClick();
        assertFalse(AccountPreferences.getLogin(app));
        assertTrue(info.isFinishing());
    }

    /** The nickname the passport keeps for the account. */
    private static String serverNickname(String username) throws Exception {
        org.json.JSONArray accounts = Data.json("user-data").getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (username.equals(accounts.getJSONObject(i).getString("username"))) {
                return accounts.getJSONObject(i).getString("nickname");
            }
        }
        return null;
    }
}
