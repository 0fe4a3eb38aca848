package com.zalnera.androidphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** About and app update: the about screen asks the update server and offers the newer version it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AboutUsActivityTest {

    @Test
    public void aboutOffersTheNewerVersionOfTheServer() throws Exception {
        LocalServer.start();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        AppLauncher.runLooper(1500);
        assertEquals(1, about.pendingIndex);

        ListView list = (ListView) about.findViewById(R.id.about_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppLauncher.runLooper(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String offer = ((TextView) dialog.findViewById(R.id.update_info)).getText().toString();
        assertTrue(offer, offer.contains("5.0.1"));
        assertTrue(LocalServer.get().log.toString().contains("android.config.example/manual_update"));
    }

    @Test
    public void noAnswerMeansNoUpdate() throws Exception {
        LocalServer.start();
        LocalServer.stop();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        AppLauncher.runLooper(1500);
        assertEquals(0, about.pendingIndex);
    }
}
