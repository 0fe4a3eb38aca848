package com.zalnera.vas.gamecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 4: a game's download button adds the game to the download manager, whose downloading tab lists it. */
@RunWith(RobolectricTestRunner.class)
public class GCDownloadActivityTest {

    @Before
    public void setUp() {
        GCScreens.startServer();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void downloadButtonAddsTheGameToTheDownloadingTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GCGameListActivity.class);
        intent.putExtra("typeName", "Racing");
        intent.putExtra("typeId", "1");
        final GCGameListActivity list = GCScreens.open(GCGameListActivity.class, intent);
        final ListView games = (ListView) list.findViewById(R.id.list);
        GCScreens.waitFor(() -> games.getCount() > 0);
        View row = games.getAdapter().getView(0, null, games);
        row.findViewById(R.id.btn_add_to_game).performClick();
        assertNotNull(DownloadManager.getInstance(list).getTask("101"));

        GCDownloadActivity downloads = GCScreens.open(GCDownloadActivity.class, new Intent(list, GCDownloadActivity.class));
        String screen = GCScreens.texts(downloads.findViewById(R.id.pageLayout));
        assertTrue(screen, screen.contains("Star Racer"));
        assertEquals(1, com.zalnera.vas.gamecenter.GCDownloadManager.getAllGameTasks(downloads).size());
    }
}
