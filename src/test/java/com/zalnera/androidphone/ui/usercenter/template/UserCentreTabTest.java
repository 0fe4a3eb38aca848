package com.zalnera.androidphone.ui.usercenter.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.SyncItem;
import com.zalnera.android.data.sync.SyncAdapterService;
import com.zalnera.android.data.sync.SyncApi;
import com.zalnera.android.data.sync.SyncManager;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.SettingsActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.ui.singtoknown.RegisterFinishActivity;
import com.zalnera.androidphone.ui.singtoknown.RegisterStepOneActivity;
import com.zalnera.androidphone.ui.singtoknown.RegisterStepsTest;
import com.zalnera.androidphone.ui.singtoknown.SingUpDataManager;
import com.zalnera.androidphone.ui.singtoknown.fanscomment.CheckSignLoadingActivity;
import com.zalnera.androidphone.ui.tribe.TribeListActivity;
import com.zalnera.androidphone.ui.usercenter.MessageActivity;
import com.zalnera.androidphone.ui.usercenter.PersonalDetailActivity;
import com.zalnera.androidphone.ui.usercenter.vip.VipActivity;
import com.zalnera.androidphone.web.CommonWebView;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The user tab of the launcher: the login card and the local rows, as a user taps them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class UserCentreTabTest {

    /** Watch records stay in the app's database helper across tests: this test's go with it. */
    @After
    public void clearHistory() {
        HistoryDataStore store = new HistoryDataStore(RuntimeEnvironment.getApplication());
        for (ChannelVideo record : store.getAll()) {
            store.delete(record);
        }
    }

    /** The launcher after the start, switched to the user tab by a tap on the tab bar's "user" indicator. */
    public static MainFragmentActivity openUserTab(MainFragmentActivity activity) throws Exception {
        MainFragmentActivityTest.tap(activity.getWindow().getDecorView(), "我的");
        AppLauncher.runLooper(3000);
        return activity;
    }

    public static MainFragmentActivity launch() throws Exception {
        LocalServer.start();
        return Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
    }

    /** The user tab's module (its row of items) whose title shows the text. */
    static View module(MainFragmentActivity activity, String title) {
        View row = MainFragmentActivityTest.find(activity.getWindow().getDecorView(), title);
        while (!(row instanceof UsercenterLocalItemTemplateView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps what shows the text (the clickable view that holds it) and returns the screen it opened. */
    public static Intent tap(MainFragmentActivity activity, View under, String text) {
        View v = MainFragmentActivityTest.find(under, text);
        assertNotNull(text + " shown", v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginCardShowsTheAccountAndItsButtonsOpen() throws Exception {
        LoginFlow.logIn("bob", "bob456");
        MainFragmentActivity activity = openUserTab(launch());
        View card = activity.findViewById(com.zalnera.vas.gamecenter.R.id.login_info_wraper).getRootView();
        List<String> shown = AppLauncher.texts(card);
        assertFalse(shown.toString(), shown.contains("点击登录"));
        assertTrue(shown.toString(), shown.contains("Bob"));

        assertEquals(PersonalDetailActivity.class.getName(), tap(activity, card, "Bob").getComponent().getClassName());
        Intent vip = tap(activity, card, "开通");
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("personalcenter_viptab", vip.getStringExtra("aid"));
        assertEquals(SettingsActivity.class.getName(), tap(activity, card, "设置").getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), tap(activity, card, "我的动态").getComponent().getClassName());
        tap(activity, card, "签到");
        for (int i = 0; i < 50 && !AppLauncher.texts(card).contains("已签到"); i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue(AppLauncher.texts(card).contains("已签到"));
    }

    @Test
    public void theCardShowsTheAccountLoggedInFromItAndLoggedOut() throws Exception {
        LocalServer.start();
        ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        View page = openUserTab(main.get()).getWindow().getDecorView();
        Intent toLogin = tap(main.get(), page, "点击登录");
        main.pause().stop();
        LoginFlow.logInAt(toLogin, "bob", "bob456");
        main.restart().resume();
        for (int i = 0; i < 50 && MainFragmentActivityTest.find(page, "Bob") == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertFalse(AppLauncher.texts(page).toString(), AppLauncher.texts(page).contains("点击登录"));
        // logged out on the personal info screen that the name opens
        Intent toInfo = tap(main.get(), page, "Bob");
        main.pause().stop();
        Robolectric.buildActivity(PersonalDetailActivity.class, toInfo).setup().get().findViewById(com.zalnera.vas.gamecenter.R.id.tv_logout).performClick();
        main.restart().resume();
        for (int i = 0; i < 50 && MainFragmentActivityTest.find(page, "点击登录") == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertFalse(AppLauncher.texts(page).toString(), AppLauncher.texts(page).contains("Bob"));
    }

    @Test
    public void aWatchedFilmIsListedUnderHistoryAndOpens() throws Exception {
        // on wifi the detail starts its first episode by itself
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainFragmentActivity activity = launch();
        AppLauncher.runLooper(3000);
        // played from the home: its detail plays the updating series' latest episode, which is recorded
        Intent detail = tap(activity, activity.getWindow().getDecorView(), "远方的灯");
        ActivityController<ChannelDetailActivity> played = Robolectric.buildActivity(ChannelDetailActivity.class, detail).setup();
        AppLauncher.runLooper(3000);
        played.pause().stop();
        long vid = ((ChannelInfo) detail.getSerializableExtra("detail")).getVid();

        openUserTab(activity);
        View row = module(activity, "观看记录");
        String listed = null;
        for (String text : AppLauncher.texts(row)) {
            if (text.startsWith("远方的灯")) {
                listed = text;
            }
        }
        assertNotNull(AppLauncher.texts(row).toString(), listed);
        assertEquals("远方的灯 第2集", listed);
        assertNotNull("今天 shown: " + AppLauncher.texts(row), MainFragmentActivityTest.find(row, "今天"));
        Intent opened = tap(activity, row, listed);
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(vid, ((ChannelInfo) opened.getSerializableExtra("detail")).getVid());
        // the module's title row opens the whole history
        assertEquals("com.zalnera.androidphone.ui.history.HistoryActivity",
                tap(activity, row, "观看记录").getComponent().getClassName());

        // bob's row lists what he played (his watch records), with nothing favoured
        LoginFlow.logIn("bob", "bob456");
        played = Robolectric.buildActivity(ChannelDetailActivity.class, detail).setup();
        AppLauncher.runLooper(3000);
        played.pause().stop();
        MainFragmentActivity bobs = openUserTab(launch());
        row = module(bobs, "观看记录");
        assertTrue(AppLauncher.texts(row).toString(), AppLauncher.texts(row).contains("远方的灯 第2集"));
    }

    @Test
    public void finishedDownloadsAreListedUnderTheOfflineCache() throws Exception {
        LocalServer.start();
        DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
        manager.deleteAllTasks("video", false); // as on a new install
        for (int vid : new int[] {2001, 200102}) { // 远方的灯's two episodes, downloaded to the end
            DownloadInfo info = new DownloadInfo();
            info.mMimeType = "video/mp4";
            info.channelVid = 2001;
            info.channelName = "远方的灯";
            info.videoId = vid;
            info.ft = 1;
            info.allow3g = 1;
            int id = (int) manager.addTask(info, null);
            for (int i = 0; i < 500 && manager.getTask(id).mControl != DownloadInfo.CONTROL_FINISH; i++) {
                AppLauncher.runLooper(20);
            }
        }
        MainFragmentActivity activity = openUserTab(launch());
        View row = module(activity, "离线缓存");
        View listed = MainFragmentActivityTest.find(row, "远方的灯");
        manager.deleteAllTasks("video", false); // gone again: the other tests play 远方的灯 from the server
        assertNotNull(AppLauncher.texts(row).toString(), listed);
    }

    @Test
    public void theTribeModuleOpensTheTribeList() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        MainFragmentActivity activity = openUserTab(launch());
        Intent opened = tap(activity, activity.getWindow().getDecorView(), "我的部落");
        assertEquals(TribeListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("alice", opened.getStringExtra("username"));
    }

    @Test
    public void theContestModuleChecksTheSignUpAndOpensIt() throws Exception {
        Data.reset();
        // alice has signed up (bob's sign-up from this module is RegisterStepsTest's)
        LoginFlow.logIn("alice", "alice123");
        MainFragmentActivity activity = openUserTab(launch());
        View page = activity.getWindow().getDecorView();
        Intent check = tap(activity, page, "歌唱大赛");
        assertEquals(CheckSignLoadingActivity.class.getName(), check.getComponent().getClassName());
        // the check finds her signed up and opens the contest space; the next tap opens it at once
        CheckSignLoadingActivity loading = Robolectric.buildActivity(CheckSignLoadingActivity.class, check).setup().get();
        AppLauncher.runLooper(800);
        for (Intent opened : new Intent[] {shadowOf(loading).getNextStartedActivity(), tap(activity, page, "歌唱大赛")}) {
            CategoryWebActivity space = Robolectric.buildActivity(CategoryWebActivity.class, opened).setup().get();
            AppLauncher.runLooper(300);
            CommonWebView web = (CommonWebView) space.findViewById(R.id.webView);
            assertTrue(web.getWidth() > 0 && web.getHeight() > 0);
            assertEquals("http://space.video.example/?type=app", shadowOf(web.getWebView()).getLastLoadedUrl());
        }
        try (Scanner served = new Scanner(new URL("http://space.video.example/?type=app").openStream(), "UTF-8")) {
            String html = served.useDelimiter("\\A").next();
            assertTrue(html, html.contains("<title>歌唱大赛 · 选手空间</title>") && html.contains("<li>李爱丽</li>"));
        }
    }

    /** bob's favourite kept on another device comes down with the sync that his login starts, and the one he keeps on a detail is listed at once: their rows in 我的收藏 tell how far each series is. */
    @Test
    public void aSyncedFavouriteShowsItsUpdateLabel() throws Exception {
        LoginFlow.logIn("bob", "bob456");
        Context app = RuntimeEnvironment.getApplication();
        SyncItem letters = new SyncItem();
        letters.id = "2002";
        letters.name = "春日来信";
        letters.syncStatus = 1;
        assertTrue(SyncApi.pushFavorites(app, new ArrayList<SyncItem>(Arrays.asList(letters))));
        // as the login screen starts it
        Robolectric.buildService(SyncAdapterService.class, new Intent().putExtra("user", "bob")).create().startCommand(0, 1);
        SyncManager favourites = SyncManager.getInstance(app);
        for (int i = 0; i < 100 && (favourites.getFavorites().isEmpty() || favourites.getFavorites().get(0).imageUrl == null); i++) {
            Thread.sleep(100);
        }
        MainFragmentActivity activity = launch();
        AppLauncher.runLooper(3000);
        Intent detail = tap(activity, activity.getWindow().getDecorView(), "远方的灯");
        ChannelDetailActivity lamp = Robolectric.buildActivity(ChannelDetailActivity.class, detail).setup().get();
        AppLauncher.runLooper(3000);
        MainFragmentActivityTest.tap(lamp.getWindow().getDecorView(), "收藏");
        View row = module(openUserTab(activity), "我的收藏");
        View updating = MainFragmentActivityTest.find(row, "更新至2集"), finished = MainFragmentActivityTest.find(row, "全2集");
        favourites.removeFavorite("2001"); // the app's database helper outlives this test
        favourites.removeFavorite("2002");
        assertNotNull(AppLauncher.texts(row).toString(), updating);
        assertNotNull(AppLauncher.texts(row).toString(), finished);
    }
}
