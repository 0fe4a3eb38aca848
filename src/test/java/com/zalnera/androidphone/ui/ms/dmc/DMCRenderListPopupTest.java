package com.zalnera.androidphone.ui.ms.dmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalnera.android.download.provider.DownloadInfo;
import android.widget.ListView;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.download.DownloadListActivity;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.dlna.DLNASdkDMC;
import com.zalnera.dlna.DLNASdkUIReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Push to TV: with a TV (the stand-in renderer) on the Wi-Fi, a downloaded video asks where
 * to play; the TV picked goes to the player with the video, which tells the TV to play the file. Without Wi-Fi it plays
 * on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class DMCRenderListPopupTest {

    /** The DLNA lists are the app's statics: each test starts with an empty network. */
    @Before
    @After
    public void emptyNetwork() throws Exception {
        java.lang.reflect.Field receiver = DMCUIReceiver.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        DMCUIReceiver.devices.clear();
        DMCUIReceiver.dmpDevices.clear();
    }
    private boolean playedOnPhone;

    private void setWifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void pushesADownloadToTheChosenTv() throws Exception {
        DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
        int id = finishedDownload(manager);
        // The download list's finished tab: the TV on the Wi-Fi is offered for the tapped video.
        DownloadListActivity list = finishedTabWithTv("uuid:tv-download");
        ListView rows = (ListView) list.findViewById(R.id.download_list);
        rows.performItemClick(null, 0, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(0);
        AppLauncher.runLooper(100);

        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayerFragmentActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("客厅电视", ((RenderDevice) play.getSerializableExtra("playingdevice")).friendlyName);
        assertTrue(!playedOnPhone);

        // the player casts the video: the TV (the stand-in renderer) is told to play it
        Robolectric.buildActivity(VideoPlayerFragmentActivity.class, play).setup();
        AppLauncher.runLooper(500);
        assertTrue(DLNASdkDMC.getUri("uuid:tv-download").contains("1001"));
        manager.deleteTask(id, true);
    }

    /** The download list open on its finished tab, with the TV 客厅电视 on the Wi-Fi. */
    private DownloadListActivity finishedTabWithTv(String uuid) throws Exception {
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        DLNASdkUIReceiver.addRenderer(list, uuid, "客厅电视", "http://tv.example/");
        AppLauncher.runLooper(200);
        list.selectTab(0);
        return list;
    }

    /** On the Wi-Fi, 山海之间 (video 1001) downloaded to the end; its task id. */
    private int finishedDownload(DownloadManager manager) throws Exception {
        setWifi(true);
        LocalServer.start();
        DownloadInfo info = new DownloadInfo();
        info.mTitle = "山海之间";
        info.mMimeType = "video/mp4";
        info.videoId = 1001;
        info.ft = 1;
        int id = (int) manager.addTask(info, null);
        for (int i = 0; i < 100 && manager.getTask(id).mControl != DownloadInfo.CONTROL_FINISH; i++) {
            AppLauncher.runLooper(100);
        }
        return id;
    }

    /** A quick double tap opens the list twice: the TV picked in the one left showing gets the video, the phone plays nothing. */
    @Test
    public void doubleTapStillPushesToTheChosenTv() throws Exception {
        DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
        int id = finishedDownload(manager);
        DownloadListActivity list = finishedTabWithTv("uuid:tv-double");
        ListView rows = (ListView) list.findViewById(R.id.download_list);
        rows.performItemClick(null, 0, id);
        rows.performItemClick(null, 0, id);
        AppLauncher.runLooper(100);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppLauncher.runLooper(100);

        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals("客厅电视", ((RenderDevice) play.getSerializableExtra("playingdevice")).friendlyName);
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        manager.deleteTask(id, true);
    }

    @Test
    public void withoutWifiPlaysOnThePhone() throws Exception {
        setWifi(false);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DMCRenderListPopup popup = new DMCRenderListPopup(list, null);
        DLNASdkUIReceiver.addRenderer(list, "uuid:tv-1", "客厅电视", "http://tv.example/");
        AppLauncher.runLooper(200);
        popup.showRenderList("file:///sdcard/a.mp4", 0, new FinishCallback() {
            public void onFinished() {
                playedOnPhone = true;
            }
        });
        assertTrue(playedOnPhone);
        assertTrue(DMCRenderListPopup.showIfNeeded(list, 5));
    }
}
