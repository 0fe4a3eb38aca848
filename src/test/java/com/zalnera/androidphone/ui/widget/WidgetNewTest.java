package com.zalnera.androidphone.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.database.CacheDao;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.LocalServer;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.history.HistoryActivity;
import com.zalnera.vas.gamecenter.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

/** The home-screen widget: a tapped video item opens its detail, its links their screens. */
@RunWith(RobolectricTestRunner.class)
public class WidgetNewTest {

    /** After the start, the placed widget loads the served navs: an item opens its detail, 观看记录 the history. */
    @Test
    public void placedWidgetOpensTheServedItemAndTheHistory() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainFragmentActivity.class).setup();
        AppLauncher.runLooper(3000);
        Shadows.shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetNew.class, R.layout.widget_new);
        // the service that placing the widget starts (onUpdate) loads the navs and redraws it
        Robolectric.buildService(NewsService.class, Shadows.shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ArrayList<ChannelGroup> navs = new ArrayList<ChannelGroup>();
        for (int i = 0; i < 50 && navs.isEmpty(); i++) {
            AppLauncher.runLooper(100);
            navs = new CacheDao(app).queryRecommendNavs(DataCommon.platform.toString(), "0");
        }
        WidgetNew.updateWidgets(app);
        // the first item's tap, as bindItemView builds it
        app.sendBroadcast(new Intent("item_click").setClass(app, WidgetNew.class).putExtra("info", navs.get(0).channels.get(0)));
        AppLauncher.runLooper(300);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2001L, ((ChannelInfo) opened.getSerializableExtra("detail")).getVid());

        // 观看记录: the PendingIntent the widget holds for it
        PendingIntent.getBroadcast(app, 192 + 50, new Intent("redirect").setClass(app, WidgetNew.class), PendingIntent.FLAG_NO_CREATE).send();
        AppLauncher.runLooper(300);
        assertEquals(HistoryActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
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
