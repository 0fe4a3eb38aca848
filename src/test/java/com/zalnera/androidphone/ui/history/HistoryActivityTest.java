package com.zalnera.androidphone.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.layout.ChannelVideoView;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Watch history: the history link lists the videos played on this phone (logged out: the
 * local records only); all selected and deleted, they are gone for good.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void listsLocalRecords() throws Exception {
        LocalServer.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelInfo channel = new ChannelInfo(9001);
        channel.setTitle("山海之间");
        Video video = new Video();
        video.setVid(9002);
        video.setTitle("1");
        new HistoryDataStore(home).save(channel, video, 60, null, 0, false);

        ActionParams link = new ActionParams();
        link.linkType = "native";
        link.link = "app://aph.ixraren.com/v4/history";
        LinkRouter.handleNativeLink(home, link, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        AppLauncher.runLooper(500);

        assertTrue(history.adapter.getCount() > 0);
        assertTrue(AppLauncher.texts(history.getWindow().getDecorView()).toString().contains("山海之间"));
        assertEquals(View.GONE, history.findViewById(R.id.history_empty).getVisibility());

        View edit = history.findViewById(R.id.edit_btn);
        assertTrue(MainFragmentActivityTest.fingerSized(edit, edit.getWidth()));
        edit.performClick();
        history.findViewById(R.id.select_all_button).performClick();
        history.findViewById(R.id.delete_button).performClick();
        AppLauncher.runLooper(300);
        assertEquals(0, history.adapter.getCount());
        HistoryActivity reopened = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        AppLauncher.runLooper(500);
        assertEquals(0, reopened.adapter.getCount());

        // two series played (each open asks for their state); one deleted, a reopen lists exactly
        // what the store holds, each at the time it was played
        HistoryDataStore store = new HistoryDataStore(home);
        for (String[] played : new String[][] {{"2001", "远方的灯"}, {"2002", "春日来信"}}) {
            ChannelInfo series = new ChannelInfo(Long.parseLong(played[0]));
            series.setTitle(played[1]);
            series.setType("2");
            Video first = new Video();
            first.setVid(Long.parseLong(played[0]) * 100 + 1);
            first.setTitle(played[1] + " 第1集");
            store.save(series, first, 60000, null, 0, false);
            Thread.sleep(5);
        }
        String kept = rows(store.getAll()).get(1);
        HistoryActivity opened = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        AppLauncher.runLooper(500);
        deleteRow(opened, "春日来信 第1集");
        HistoryActivity again = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        AppLauncher.runLooper(500);
        assertEquals(java.util.Arrays.asList(kept), rows(again.adapter.historyItems));
        assertEquals(rows(store.getAll()), rows(again.adapter.historyItems));
        store.delete(store.getAll().get(0));

        // 春日来信 第1集, then 第2集 played (the player's records): a tap on its row opens the detail,
        // which plays (on wifi, by itself) and so records 第2集 again
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ChannelInfo spring = new ChannelInfo(2002);
        spring.setTitle("春日来信");
        spring.setType("2");
        for (long episode : new long[] {200201, 200202}) {
            Video played = new Video();
            played.setVid(episode);
            played.setTitle("春日来信 第" + (episode - 200200) + "集");
            ChannelVideoView.saveHistory(home, spring, played, 60000, 120000);
            Thread.sleep(5);
        }
        HistoryActivity listed = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        AppLauncher.runLooper(500);
        View row = MainFragmentActivityTest.find(listed.getWindow().getDecorView(), "春日来信 第2集");
        ListView list = (ListView) listed.findViewById(R.id.history_list);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        ActivityController<ChannelDetailActivity> detail = Robolectric.buildActivity(ChannelDetailActivity.class,
                shadowOf(listed).getNextStartedActivity()).setup();
        AppLauncher.runLooper(3000);
        detail.pause().stop();
        HistoryActivity resumed = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        AppLauncher.runLooper(500);
        List<String> resumedRows = AppLauncher.texts(resumed.getWindow().getDecorView());
        assertTrue(resumedRows.toString(), resumedRows.contains("春日来信 第2集"));
        store.delete(store.getAll().get(0));

        // logged in, of two films played (the player's record) the one picked is deleted
        LoginFlow.logIn("bob", "bob456");
        Video whole = new Video();
        whole.setTitle(channel.getTitle());
        ChannelVideoView.saveHistory(home, channel, whole, 60000, 120000);
        ChannelInfo film = new ChannelInfo(9011);
        film.setTitle("星河");
        Video reel = new Video();
        reel.setTitle(film.getTitle());
        ChannelVideoView.saveHistory(home, film, reel, 60000, 120000);
        HistoryActivity mine = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        AppLauncher.runLooper(500);
        deleteRow(mine, "星河");
        List<String> shown = AppLauncher.texts(mine.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("山海之间") && !shown.contains("星河"));

        // as bob three more played a few ms apart (星河 last): after two opens (each refreshes the
        // records' state) every record keeps its own time and place, and the rows read 今天
        for (String[] played : new String[][] {{"2001", "远方的灯", "2"}, {"2002", "春日来信", "2"}, {"3002", "星河", "1"}}) {
            ChannelInfo info = new ChannelInfo(Long.parseLong(played[0]));
            info.setTitle(played[1]);
            info.setType(played[2]);
            Video first = new Video();
            first.setVid(Long.parseLong(played[0]) * 100 + 1);
            first.setTitle(played[1]);
            ChannelVideoView.saveHistory(home, info, first, 60000, 120000);
            Thread.sleep(5);
        }
        List<String> times = new java.util.ArrayList<String>();
        for (FavoriteItem record : DatabaseHelper2.getInstance(home).getRecords("bob")) {
            times.add(record.title + " @" + record.watchTime);
        }
        Robolectric.buildActivity(HistoryActivity.class, started).setup();
        AppLauncher.runLooper(500);
        HistoryActivity reopenedMine = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        AppLauncher.runLooper(500);
        List<String> now = new java.util.ArrayList<String>();
        for (FavoriteItem record : reopenedMine.adapter.watchRecords) {
            now.add(record.title + " @" + record.watchTime);
        }
        List<String> labels = AppLauncher.texts(reopenedMine.getWindow().getDecorView());
        labels.retainAll(java.util.Arrays.asList("今天", "昨天", "一周内", "更早"));
        assertEquals(times + " [今天]", now + " " + labels);
    }

    /** 编辑, a tap on the row showing title, then 删除. */
    private static void deleteRow(HistoryActivity history, String title) throws InterruptedException {
        history.findViewById(R.id.edit_btn).performClick();
        View row = MainFragmentActivityTest.find(history.getWindow().getDecorView(), title);
        ListView list = (ListView) history.findViewById(R.id.history_list);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        history.findViewById(R.id.delete_button).performClick();
        AppLauncher.runLooper(300);
    }

    /** Each record as its row's title and its time. */
    private static List<String> rows(List<ChannelVideo> records) {
        List<String> rows = new java.util.ArrayList<String>();
        for (ChannelVideo record : records) {
            rows.add(record.channel.getTitle() + " " + record.video.getTitle() + " @" + record.getViewTime());
        }
        return rows;
    }
}
