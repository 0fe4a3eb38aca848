package com.zalnera.androidphone.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.database.CacheDao;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.LocalServer;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

/** The home-screen widget: a tapped video item opens its detail with the player shown as the item asks. */
@RunWith(RobolectricTestRunner.class)
public class WidgetNewTest {

    @Test
    public void tappedVideoOpensItsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelInfo item = new ChannelInfo(4242L);
        item.setRecType(5);
        // as bindItemView builds the item's click (ACTION_ITEM_CLICK)
        new WidgetNew().onReceive(app, new Intent("item_click").setClass(app, WidgetNew.class).putExtra("info", item));

        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("show_player", -1));
        assertEquals(8, opened.getIntExtra("view_from", -1));
        assertEquals(4242L, ((ChannelInfo) opened.getSerializableExtra("detail")).getVid());
    }

    @Test
    public void refreshStoresTheServedNavsForTheUsersLevel() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)); // up longer than the refresh's 2 s guard
        // as the widget's refresh button asks (WidgetNew.updateWidget's PendingIntent)
        Robolectric.buildService(NewsService.class, new Intent(NewsService.ACTION_REFRESH)).create().startCommand(0, 1);
        for (int i = 0; i < 50 && WidgetPrefs.getLastUpdateTime(app) < before; i++) {
            AppLauncher.runLooper(100);
        }
        ArrayList<ChannelGroup> navs = new CacheDao(app).queryRecommendNavs(DataCommon.platform.toString(), "0");
        assertEquals(1, navs.size()); // the members' nav is not for level 0
        assertEquals("热播推荐", navs.get(0).getName());
        assertEquals(2001L, navs.get(0).channels.get(0).getVid());
        assertEquals(2, navs.get(0).channels.size());
    }
}
