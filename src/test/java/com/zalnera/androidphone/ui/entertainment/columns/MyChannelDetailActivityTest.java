package com.zalnera.androidphone.ui.entertainment.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.data.model.ChannelColumn;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Entertainment channels: a channel shows its columns; following it asks for a login first, then is stored by the server; a column's items open and play. */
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
        // the dish shows its served picture beside its title
        View dish = MainFragmentActivityTest.find(screen.getWindow().getDecorView(), "家常红烧肉");
        ImageView picture = (ImageView) ((View) dish.getParent()).findViewById(R.id.entertainment_column_small_image);
        assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getDrawable() instanceof BitmapDrawable);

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

    @Test
    public void commentCardOpensItsChannel() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // as a comment's channel card (CommentItemView.bindChannel, CommentFollowClickListener) opens it
        ChannelItem channel = new ChannelItem();
        channel.channelId = "701";
        Intent intent = new Intent(app, MyChannelDetailActivity.class).putExtra("entertainment_follow", channel)
                .putExtra("entertainment_view_visiable", 0).putExtra("view_from", 33);
        MyChannelDetailActivity screen = Robolectric.buildActivity(MyChannelDetailActivity.class, intent).setup().get();
        AppLauncher.runLooper(1500);
        assertTrue(AppLauncher.texts(screen.getWindow().getDecorView()).contains("家常红烧肉"));
    }

    @Test
    public void sectionListOpensThePlayerOrTheDetail() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // on wifi the detail plays its video by itself
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ChannelColumn column = ColumnJsonParser.parseColumn(new JSONObject("{\"clid\":1,\"time\":\"2026-12-10 20:00:00\","
                + "\"vs\":[{\"vid\":\"7100\",\"title\":\"家常红烧肉\",\"etype\":1},{\"vid\":\"7101\",\"title\":\"清蒸鲈鱼\"}]}"));
        // as a column's "more" opens it (ColumnMoreClickListener)
        Intent intent = new Intent(app, SectionListActivity.class).putExtra("programList", column).putExtra("view_from", 2);
        SectionListActivity screen = Robolectric.buildActivity(SectionListActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.entertain_section_list);
        assertTrue(AppLauncher.texts(list).containsAll(Arrays.asList("家常红烧肉", "清蒸鲈鱼")));

        list.getChildAt(0).performClick();
        Intent play = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerFragmentActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(7100L, ((ChannelInfo) play.getSerializableExtra("videoPlayer_ChannelInfo")).getVid());
        list.getChildAt(1).performClick();
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(3000);
        // the column's video is a programme of its own, and it plays
        assertTrue(AppLauncher.texts(detail.getWindow().getDecorView()).contains("清蒸鲈鱼"));
        assertEquals(View.GONE, detail.findViewById(R.id.player_error).getVisibility());
    }
}
