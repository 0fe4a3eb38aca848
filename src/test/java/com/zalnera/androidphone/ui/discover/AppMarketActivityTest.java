package com.zalnera.androidphone.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.Formatter;
import android.view.View;
import android.support.v4.app.FragmentActivity;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.download.task.DownloadTaskManager;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.download.DownloadListActivity;
import com.zalnera.androidphone.ui.rank.RankActivity;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.localserver.LocalServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Discover: the app market and the charts links open pages that show the modules the server holds for them. */
@RunWith(RobolectricTestRunner.class)
public class AppMarketActivityTest {

    static FragmentActivity screen;

    /** Follows a module's native link as LinkRouter does and shows the screen it opens. */
    private static List<String> follow(String link, Class<? extends FragmentActivity> expected) throws Exception {
        LocalServer.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActionParams params = new ActionParams();
        params.linkType = "native";
        params.link = link;
        params.title = "排行榜";
        LinkRouter.handleNativeLink(from, params, 0);
        Intent sent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), sent.getComponent().getClassName());
        screen = Robolectric.buildActivity(expected, sent).setup().get();
        AppLauncher.runLooper(2000);
        return AppLauncher.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void appMarketShowsTheStoreModules() throws Exception {
        List<String> shown = follow("app://aph.ixraren.com/v4/discover/appstore", AppMarketActivity.class);
        assertTrue(shown.toString(), shown.contains("装机必备"));
        // on wifi, an app's tap puts it on the download list
        Shadows.shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        View app = MainFragmentActivityTest.find(screen.getWindow().getDecorView(), "天气预报");
        while (!app.hasOnClickListeners()) {
            app = (View) app.getParent();
        }
        app.performClick();
        assertTrue(DownloadTaskManager.getDownloadInfo(screen, "9001") != null);
        // the served package downloads whole
        for (int i = 0; i < 100 && DownloadTaskManager.getDownloadInfo(screen, "9001").mControl != DownloadInfo.CONTROL_FINISH; i++) {
            AppLauncher.runLooper(100);
        }
        java.io.File apk = new java.io.File(DownloadTaskManager.getDownloadInfo(screen, "9001").mFileName);
        assertEquals("com.example.weather", screen.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).packageName); // a real package
        // the finished app shows under 已下载, with its size
        FragmentActivity list = Robolectric.buildActivity(DownloadListActivity.class, new Intent(screen, DownloadListActivity.class)).setup().get();
        MainFragmentActivityTest.tap(list.getWindow().getDecorView(), "已下载");
        AppLauncher.runLooper(500);
        View row = (View) MainFragmentActivityTest.find(list.getWindow().getDecorView(), "天气预报").getParent();
        assertTrue(MainFragmentActivityTest.find(row, Formatter.formatFileSize(list, apk.length())) != null);
    }

    @Test
    public void chartsLinkShowsTheCharts() throws Exception {
        List<String> shown = follow("app://aph.ixraren.com/v4/cate/charts", RankActivity.class);
        assertTrue(shown.toString(), shown.contains("电影热播榜") && shown.contains("排行榜"));
    }
}
