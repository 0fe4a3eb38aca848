package com.zalnera.androidphone.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Level: the level screen (opened by the app's level link) shows the level the growth server bills the account at. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelActivityTest {

    @Test
    public void showsTheServersLevel() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        UserLevelActivity level = Robolectric.buildActivity(UserLevelActivity.class, AppLink.open("usercenter/level"))
                .setup().get();
        TextView current = (TextView) level.findViewById(R.id.current_level);
        for (int i = 0; i < 50 && !"LV3".equals(current.getText().toString()); i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals("LV3", current.getText().toString());
        assertEquals("LV4", ((TextView) level.findViewById(R.id.tv_level_next)).getText().toString());
        // the progress toward LV4 shows on a horizontal bar between the two levels, not on a spinner
        ProgressBar progress = (ProgressBar) level.findViewById(R.id.level_progress);
        assertFalse(progress.isIndeterminate());
        assertTrue(progress.getWidth() + "x" + progress.getHeight(), progress.getHeight() > 0 && progress.getWidth() > 4 * progress.getHeight());
    }

    /** The level is asked with the login token, over https. */
    @Test
    public void levelIsAskedOverHttps() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        String asked = LoginFlow.addressesAsked(() -> {
            UserLevelActivity level = Robolectric.buildActivity(UserLevelActivity.class, AppLink.open("usercenter/level")).setup().get();
            TextView current = (TextView) level.findViewById(R.id.current_level);
            for (int i = 0; i < 50 && !"LV3".equals(current.getText().toString()); i++) {
                AppLauncher.runLooper(100);
            }
        }).toString();
        assertTrue(asked, asked.contains("https://growth.api.example/getUserBilling"));
        assertFalse(asked, asked.contains("http://growth.api.example/"));
    }
}
