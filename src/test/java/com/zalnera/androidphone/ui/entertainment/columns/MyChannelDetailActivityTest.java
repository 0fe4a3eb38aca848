package com.zalnera.androidphone.ui.entertainment.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Entertainment channels: a channel shows its columns; following it asks for a login first, then is stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class MyChannelDetailActivityTest {

    @Test
    public void showsColumnsAndFollowsOnceLoggedIn() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ChannelItem channel = new ChannelItem();
        channel.id = "701";
        channel.name = "美食频道";
        // as the channel list opens a channel (ChannelListActivity.onItemClick)
        Intent intent = new Intent(app, MyChannelDetailActivity.class).putExtra("entertainment_follow", channel)
                .putExtra("entertainment_view_visiable", 1).putExtra("view_from", 33);
        MyChannelDetailActivity screen = Robolectric.buildActivity(MyChannelDetailActivity.class, intent).setup().get();
        AppLauncher.runLooper(1500);
        assertTrue(AppLauncher.texts(screen.getWindow().getDecorView()).contains("家常红烧肉"));

        screen.findViewById(R.id.channel_follow_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Data.json("home").getJSONObject("entertainment").getJSONObject("701").getJSONArray("followers").length() == 0);

        AccountPreferences.setLogin(app, true);
        AccountPreferences.setUsername(app, "alice");
        screen.findViewById(R.id.channel_follow_btn).performClick();
        AppLauncher.runLooper(1500);
        assertEquals(app.getString(R.string.follow_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("alice", Data.json("home").getJSONObject("entertainment").getJSONObject("701")
                .getJSONArray("followers").getString(0));
    }
}
