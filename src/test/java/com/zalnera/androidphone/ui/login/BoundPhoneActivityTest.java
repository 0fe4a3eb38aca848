package com.zalnera.androidphone.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.usercenter.AppLink;
import com.zalnera.androidphone.ui.usercenter.PersonalDetailActivity;
import com.zalnera.androidphone.ui.usercenter.task.TaskFinishCallback;
import com.zalnera.androidphone.ui.usercenter.task.TaskHelper;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Bind phone: the bind screen (opened from the personal info screen) asks the
 * passport for an SMS code, then binds the number with the code and the password.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundPhoneActivityTest {
    private static final String PHONE = "13900000009";

    /** The task the screen runs (bind, profile, nickname) reports on the main thread once answered: it does so in this test, not the next. */
    @After
    public void letTheTaskReport() throws Exception {
        AppLauncher.runLooper(1000);
    }

    @Test
    public void bindsThePhoneWithTheSmsCode() throws Exception {
        LoginFlow.logIn("bob", "bob456");
        PersonalDetailActivity info = Robolectric.buildActivity(PersonalDetailActivity.class,
                AppLink.open("usercenter/info")).setup().get();
        info.findViewById(R.id.layout_phone).performClick();
        ShadowActivity.IntentForResult toBind = shadowOf(info).getNextStartedActivityForResult();
        BoundPhoneActivity bind = Robolectric.buildActivity(BoundPhoneActivity.class, toBind.intent).setup().get();
        ((EditText) bind.findViewById(R.id.input_phone)).setText(PHONE);
        MainFragmentActivityTest.tap(bind.getWindow().getDecorView(), "获取验证码");
        JSONObject codes = Data.json("user-data").getJSONObject("smscodes");
        for (int i = 0; i < 50 && !codes.has(PHONE); i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue("the passport sent a code", codes.has(PHONE));

        ((EditText) bind.findViewById(R.id.input_code)).setText(codes.getString(PHONE));
        ((EditText) bind.findViewById(R.id.input_password)).setText("bob456");
        MainFragmentActivityTest.tap(bind.getWindow().getDecorView(), "绑定");
        for (int i = 0; i < 50 && !bind.isDone; i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue(bind.isDone);
        JSONArray accounts = Data.json("user-data").getJSONArray("accounts");
        assertEquals(PHONE, accounts.getJSONObject(1).getString("phone"));
        bind.onBackPressed();
        assertTrue(shadowOf(bind).getResultIntent().getBooleanExtra("isDone", false));
    }

    /** The BIND_PHONE task that the bind screen runs, for a user whose name is Chinese with a space: the server counts it as done. */
    @Test
    public void bindTaskIsDoneForAChineseNameWithASpace() throws Exception {
        Data.reset();
        LocalServer.start();
        Data.json("user-data").getJSONArray("accounts").put(new JSONObject().put("username", "王 小明").put("password", "xm123"));
        Data.json("user-data").getJSONObject("sessions").put("王 小明", "tok-xm");
        Context app = RuntimeEnvironment.getApplication();
        AccountPreferences.setLogin(app, true);
        AccountPreferences.setUsername(app, "王 小明");
        AccountPreferences.setLoginToken(app, "tok-xm");
        final boolean[] done = new boolean[1];
        TaskHelper.runTaskAsync(app, "BIND_PHONE", new TaskFinishCallback() {
            public void onTaskFinished() {
                done[0] = true;
            }
        });
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0; i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue("the task is done, toast: " + ShadowToast.getTextOfLatestToast(), done[0]);
    }

    /** Once bound, the member centre hears of it over https. */
    @Test
    public void memberCentreHearsOfTheBindingOverHttps() throws Exception {
        LoginFlow.logIn("bob", "bob456");
        PersonalDetailActivity info = Robolectric.buildActivity(PersonalDetailActivity.class,
                AppLink.open("usercenter/info")).setup().get();
        info.findViewById(R.id.layout_phone).performClick();
        final BoundPhoneActivity bind = Robolectric.buildActivity(BoundPhoneActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) bind.findViewById(R.id.input_phone)).setText(PHONE);
        MainFragmentActivityTest.tap(bind.getWindow().getDecorView(), "获取验证码");
        JSONObject codes = Data.json("user-data").getJSONObject("smscodes");
        for (int i = 0; i < 50 && !codes.has(PHONE); i++) {
            AppLauncher.runLooper(100);
        }
        ((EditText) bind.findViewById(R.id.input_code)).setText(codes.getString(PHONE));
        ((EditText) bind.findViewById(R.id.input_password)).setText("bob456");
        String asked = LoginFlow.addressesAsked(() -> {
            MainFragmentActivityTest.tap(bind.getWindow().getDecorView(), "绑定");
            for (int i = 0; i < 50 && !bind.isDone; i++) {
                AppLauncher.runLooper(100);
            }
        }).toString();
        assertTrue(bind.isDone);
        assertTrue(asked, asked.contains("https://member.example/androidtovip"));
        assertFalse(asked, asked.contains("http://member.example/"));
    }
}
