package com.zalnera.androidphone.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Daily sign-in: the sign-in screen (opened by the app's attendance link) signs today in at
 * the growth server once; the button then tells it is done.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void signsTodayOnce() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, AppLink.open("usercenter/attendance"))
                .setup().get();
        AppLauncher.runLooper(1000);
        TextView button = (TextView) sign.findViewById(R.id.tv_sign);
        assertTrue(button.isEnabled());

        button.performClick();
        for (int i = 0; i < 50 && button.isEnabled(); i++) {
            AppLauncher.runLooper(100);
        }
        assertFalse(button.isEnabled());
        assertEquals(app.getString(R.string.usercenter_sign_finished), button.getText().toString());
        JSONObject growth = Data.json("user").getJSONObject("growth").getJSONObject("alice");
        assertEquals(1, growth.getJSONArray("signed").length());
        assertEquals(125, growth.getInt("points"));
    }
}
