package com.zalnera.vas.gamecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A game's download button adds the game to the download manager; once the package (an APK of the game's
 * name) is downloaded, the downloaded tab lists the game with its install button.
 */
@RunWith(RobolectricTestRunner.class)
public class GCDownloadActivityTest {

    @Before
    public void setUp() {
        GCScreens.startServer();
    }

    @Test
    public void downloadedGameIsListedWithItsInstallButton() throws Exception {
        GCMainActivity home = GCScreens.openHome();
        final GCGameListActivity list = GCScreens.open(GCGameListActivity.class, GCScreens.categoryList(home, false));
        final ListView games = (ListView) list.findViewById(R.id.list);
        GCScreens.waitFor(() -> games.getCount() > 0);
        View row = games.getAdapter().getView(0, null, games);
        row.findViewById(R.id.btn_add_to_game).performClick();
        final DownloadManager manager = DownloadManager.getInstance(list);
        assertNotNull(manager.getTask("101"));
        GCScreens.waitFor(() -> manager.getTask("101").mControl == DownloadInfo.CONTROL_FINISH);

        home.showMenu();
        home.popupWindow.getContentView().findViewById(R.id.gcMainMenuDownload).performClick();
        Intent downloadsIntent = shadowOf(home).getNextStartedActivity();
        while (!GCDownloadActivity.class.getName().equals(downloadsIntent.getComponent().getClassName())) {
            downloadsIntent = shadowOf(home).getNextStartedActivity();
        }
        GCDownloadActivity downloads = GCScreens.open(GCDownloadActivity.class, downloadsIntent);
        downloads.onPageChange(0);
        String screen = GCScreens.texts(downloads.findViewById(R.id.pageLayout));
        assertTrue(screen, screen.contains("Star Racer") && screen.contains(downloads.getString(R.string.gc_button_text_item_install)));
    }

    /** A game whose package the server does not have yet fails to download; once the server has it, the row's retry button downloads it. */
    @Test
    public void failedDownloadIsRetriedFromItsRow() throws Exception {
        final GCGameListActivity list = GCScreens.open(GCGameListActivity.class, GCScreens.categoryList(GCScreens.openHome(), false));
        final ListView games = (ListView) list.findViewById(R.id.list);
        GCScreens.waitFor(() -> games.getCount() > 0);
        JSONObject game = Data.json("gamecenter").getJSONArray("games").getJSONObject(0);
        String apk = game.getString("apk");
        game.put("apk", apk + ".later");
        games.getAdapter().getView(0, null, games).findViewById(R.id.btn_add_to_game).performClick();
        final DownloadManager manager = DownloadManager.getInstance(list);
        GCScreens.waitFor(() -> manager.getTask("101").mControl == DownloadInfo.CONTROL_ERROR);
        Button retry = (Button) games.getAdapter().getView(0, null, games).findViewById(R.id.btn_add_to_game);
        assertEquals(list.getString(R.string.gc_button_retry), retry.getText().toString());

        game.put("apk", apk);
        retry.performClick();
        GCScreens.waitFor(() -> manager.getTask("101").mControl == DownloadInfo.CONTROL_FINISH);
        Button done = (Button) games.getAdapter().getView(0, null, games).findViewById(R.id.btn_add_to_game);
        assertEquals(list.getString(R.string.gc_button_install), done.getText().toString());
    }
}
