package com.zalnera.androidphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;

/** About and app update: the about screen asks the update server and offers the newer version it names. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /** The about screen checks for updates on wifi only. */
    @Before
    public void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void aboutOffersTheNewerVersionOfTheServer() throws Exception {
        LocalServer.start();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        AppLauncher.runLooper(1500);
        assertEquals(1, about.pendingIndex);

        ListView list = (ListView) about.findViewById(R.id.about_list);
        // 检查更新 is a finger's size, its 新版本 picture beside its word
        View badge = list.getChildAt(0).findViewById(R.id.about_item_new);
        assertTrue(MainFragmentActivityTest.fingerSized(list.getChildAt(0), list.getChildAt(0).getHeight()) && badge.isShown()
                && badge.getWidth() > 0 && badge.getLeft() >= list.getChildAt(0).findViewById(R.id.about_item_text).getRight());
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppLauncher.runLooper(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String offer = ((TextView) dialog.findViewById(R.id.update_info)).getText().toString();
        assertTrue(offer, offer.contains("5.0.1"));
        assertTrue(LocalServer.get().log.toString().contains("android.config.example/manual_update"));

        // updating puts the package on the download list; once it is fetched, the installer opens on it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage
        dialog.findViewById(R.id.update_btn).performClick();
        Intent install = null;
        for (int i = 0; i < 50 && install == null; i++) {
            AppLauncher.runLooper(100);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().getPath().contains("zalnera-5.0.1"));
    }

    /** The answer of the update check names the package to install: it is asked over https. */
    @Test
    public void updateCheckIsAskedOverHttps() throws Exception {
        LocalServer.start();
        final AboutUsActivity[] about = new AboutUsActivity[1];
        List<String> asked = LoginFlow.addressesAsked(() -> {
            about[0] = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            AppLauncher.runLooper(1500);
        });
        assertEquals(1, about[0].pendingIndex);
        assertTrue(asked.toString(), asked.toString().contains("https://android.config.example/manual_update"));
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
