package com.zalnera.androidphone.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Back on the home screen asks before leaving; "exit" closes every open screen of the app, "cancel" none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExitDialogTest {

    private MainFragmentActivity home;
    private Activity other;

    @Before
    public void openTwoScreens() throws Exception {
        LocalServer.start();
        home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(1000);
        other = Robolectric.buildActivity(BaseActivity.class).setup().get();
        home.onBackPressed();
    }

    @Test
    public void exitClosesEveryScreen() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        AppLauncher.runLooper(500);
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void cancelKeepsTheAppOpen() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertFalse(other.isFinishing());
    }
}
