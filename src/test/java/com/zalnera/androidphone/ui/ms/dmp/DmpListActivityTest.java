package com.zalnera.androidphone.ui.ms.dmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.androidphone.ui.download.DownloadDMPListActivity;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.localserver.LocalServer;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.dlna.DLNASdkDMSItemInfo;
import com.zalnera.dlna.DLNASdkUIReceiver;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * DLNA media browser: a media server on the network (the stand-in device) shows in the server
 * list; tapping it browses its root folder through the DLNA stack; a file plays from the address the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class DmpListActivityTest {

    /** The DLNA lists are the app's statics: each test starts with an empty network. */
    @Before
    public void emptyNetwork() throws Exception {
        java.lang.reflect.Field receiver = DMCUIReceiver.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        DMCUIReceiver.devices.clear();
        DMCUIReceiver.dmpDevices.clear();
    }

    /** The discover page's LAN link: the help (shown once) leads to the entry. */
    private static DmpEntryActivity openEntry() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionParams link = new ActionParams();
        link.linkType = "native";
        link.link = "app://aph.ixraren.com/v4/discover/lan";
        LinkRouter.handleNativeLink(home, link, 0);
        DmpHelpActivity help = Robolectric.buildActivity(DmpHelpActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Intent next = shadowOf(help).getNextStartedActivity();
        if (next == null) {
            help.findViewById(R.id.tv_enter).performClick();
            next = shadowOf(help).getNextStartedActivity();
        }
        return Robolectric.buildActivity(DmpEntryActivity.class, next).setup().get();
    }

    /** The entry's server-list button is tapped. */
    private static Intent openServerList(DmpEntryActivity entry) {
        entry.findViewById(R.id.dmp_device_list).performClick();
        Intent started;
        do { // past the "turn the LAN on" hint, when it shows
            started = shadowOf(entry).getNextStartedActivity();
        } while (!DmpListActivity.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    /** The server list, then the tapped server's root folder, once the server (of that name) is on the network. */
    private static ActivityController<DmpBrowserActivity> browse(DmpEntryActivity entry, String server) throws InterruptedException {
        DmpListActivity list = Robolectric.buildActivity(DmpListActivity.class, openServerList(entry)).setup().get();
        ListView devices = (ListView) list.findViewById(R.id.dmp_list);
        assertEquals(1, devices.getAdapter().getCount());
        assertTrue(AppLauncher.texts(list.getWindow().getDecorView()).contains(server));

        devices.performItemClick(null, 0, 0);
        Intent browse = shadowOf(list).getNextStartedActivity();
        assertEquals("0", browse.getStringExtra("objectid"));
        ActivityController<DmpBrowserActivity> browser = Robolectric.buildActivity(DmpBrowserActivity.class, browse).setup();
        AppLauncher.runLooper(500);
        return browser;
    }

    @Test
    public void browsesAMediaServerAndPlaysAFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DMCUIReceiver.startDmc(app);
        DLNASdkUIReceiver.addMediaServer(app, "uuid:nas-1", "客厅NAS", "http://nas.example/");
        DLNASdkDMSItemInfo folder = new DLNASdkDMSItemInfo();
        folder.titleName = "电影";
        folder.isDirectory = true;
        folder.objectId = "1";
        DLNASdkDMSItemInfo file = new DLNASdkDMSItemInfo();
        file.titleName = "山海之间.mp4";
        file.objectId = "2";
        file.fileSize = 1024 * 1024;
        DLNASdkUIReceiver.addItem("uuid:nas-1", "0", folder, null);
        DLNASdkUIReceiver.addItem("uuid:nas-1", "0", file, "http://nas.example/2.mp4");
        AppLauncher.runLooper(200);

        DmpBrowserActivity browser = browse(openEntry(), "客厅NAS").get();
        ListView items = (ListView) browser.findViewById(R.id.dmp_video_listview);
        assertEquals(2, items.getAdapter().getCount());

        items.getAdapter().getView(1, null, items).findViewById(R.id.dmp_play).performClick();
        Intent play = shadowOf(browser).getNextStartedActivity();
        assertEquals("http://nas.example/2.mp4", play.getDataString());
        VideoPlayerFragmentActivity player = Robolectric.buildActivity(VideoPlayerFragmentActivity.class, play).setup().get();
        AppLauncher.runLooper(1500);
        assertTrue(((VideoPlayerFragment) player.getSupportFragmentManager().findFragmentById(R.id.container)).isPlaying());
    }

    /** A file downloaded from the browser has the size the server lists and is listed in the entry's list of media-server downloads. */
    @Test
    public void downloadedFileIsListedInTheDownloadsList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DmpEntryActivity entry = downloadFromTheLivingRoomServer();
        assertEquals(600 * 1024, new java.io.File(DownloadHelper.getDMPDownloadInfo(app, "uuid:nas-1", "2").mFileName).length());

        entry.findViewById(R.id.dmp_video_list).performClick();
        Intent open = shadowOf(entry).getNextStartedActivity();
        DownloadDMPListActivity downloads = Robolectric.buildActivity(DownloadDMPListActivity.class, open).setup().get();
        AppLauncher.runLooper(200);
        assertEquals(1, ((ListView) downloads.findViewById(R.id.download_list)).getAdapter().getCount());
        assertTrue(AppLauncher.texts(downloads.getWindow().getDecorView()).contains("山海之间.mp4"));
    }

    /** On wifi, the living-room server's file is downloaded from its browser, to the end; the entry stays open. */
    private static DmpEntryActivity downloadFromTheLivingRoomServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalServer.start();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DMCUIReceiver.startDmc(app);
        DLNASdkUIReceiver.addMediaServer(app, "uuid:nas-1", "客厅NAS", "http://192.168.1.20:8200/");
        DLNASdkDMSItemInfo file = new DLNASdkDMSItemInfo();
        file.titleName = "山海之间.mp4";
        file.objectId = "2";
        file.fileSize = 600 * 1024;
        // the server gives its file at its own LAN address (the proxy setting takes the request to the local server)
        DLNASdkUIReceiver.addItem("uuid:nas-1", "0", file, "http://192.168.1.20:8200/MediaItems/2.mp4");
        AppLauncher.runLooper(200);
        DmpEntryActivity entry = openEntry();
        ListView items = (ListView) browse(entry, "客厅NAS").get().findViewById(R.id.dmp_video_listview);
        items.getAdapter().getView(0, null, items).findViewById(R.id.dmp_download).performClick();
        for (int i = 0; i < 200 && DownloadHelper.getDMPDownloadInfo(app, "uuid:nas-1", "2").mControl != 3; i++) {
            AppLauncher.runLooper(50);
        }
        return entry;
    }

    /** Another server's downloads page, turned to landscape, still lists only its own downloads (none), not the living room's. */
    @Test
    public void rotatedDownloadsPageKeepsToItsServer() throws Exception {
        DmpEntryActivity entry = downloadFromTheLivingRoomServer();
        DMCUIReceiver.dmpDevices.clear(); // the living-room server leaves, the study's comes
        DLNASdkUIReceiver.addMediaServer(RuntimeEnvironment.getApplication(), "uuid:nas-2", "书房NAS", "http://192.168.1.21:8200/");
        AppLauncher.runLooper(200);
        ActivityController<DmpBrowserActivity> browser = browse(entry, "书房NAS");
        browser.get().findViewById(R.id.tab2).performClick();
        AppLauncher.runLooper(500);
        assertEquals(0, ((ListView) browser.get().findViewById(R.id.download_list)).getAdapter().getCount());

        browser.recreate();
        AppLauncher.runLooper(500);
        assertEquals(0, ((ListView) browser.get().findViewById(R.id.download_list)).getAdapter().getCount());
        assertFalse(AppLauncher.texts(browser.get().getWindow().getDecorView()).contains("山海之间.mp4"));
    }
}
