package com.zalnera.androidphone.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The exit dialog: Back on the home screen asks first; cancel stays, confirm closes the app. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        LocalServer.start();
        MainFragmentActivity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(500);

        home.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppLauncher.runLooper(500);
        assertTrue(home.isFinishing());
    }
}
