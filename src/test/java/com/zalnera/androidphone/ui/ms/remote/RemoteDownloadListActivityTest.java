package com.zalnera.androidphone.ui.ms.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.ms.dmc.DmcDevice;
import com.zalnera.dlna.DLNASdkDMC;
import com.zalnera.remotecontrol.RemoteClientService;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Remote download on a TV box (the stand-in box): its unfinished downloads are listed; a tap
 * pauses, a second tap resumes, a delete in edit mode removes the task; a box that is unbound closes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDownloadListActivityTest {

    private RemoteDownloadListActivity open(String udn) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteDownloadListActivity.class);
        intent.putExtra("playingdevice", new DmcDevice(udn, "客厅盒子", "http://box.example/"));
        RemoteDownloadListActivity a = Robolectric.buildActivity(RemoteDownloadListActivity.class, intent).setup().get();
        AppLauncher.runLooper(300);
        return a;
    }

    private static int control(RemoteDownloadListActivity a) throws Exception {
        AppLauncher.runLooper(300);
        return ((DownloadInfo) a.downloadingAdapter.getItem(0)).mControl;
    }

    @Test
    public void pausesResumesAndDeletesOnTheBox() throws Exception {
        DLNASdkDMC.addBoxDownload("box-1", new JSONObject("{\"_id\":11,\"title\":\"山海之间\",\"control\":1,\"total_bytes\":100,\"current_bytes\":40}"));
        DLNASdkDMC.addBoxDownload("box-1", new JSONObject("{\"_id\":12,\"title\":\"远方\",\"control\":3}"));
        RemoteDownloadListActivity a = open("box-1");
        ListView list = (ListView) a.findViewById(R.id.download_list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppLauncher.texts(a.getWindow().getDecorView()).contains("山海之间"));

        list.performItemClick(null, 0, 0);
        assertEquals(DownloadInfo.CONTROL_PAUSE, control(a));
        list.performItemClick(null, 0, 0);
        assertEquals(DownloadInfo.CONTROL_RUN, control(a));

        a.findViewById(R.id.download_edit).performClick();
        list.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.runLooper(300);
        assertEquals(0, a.downloadingAdapter.getCount());
        assertEquals("[]", DLNASdkDMC.getDownloadList("box-1", "0"));
    }

    @Test
    public void silentBoxIsReportedAndUnboundBoxClosesTheList() throws Exception {
        RemoteDownloadListActivity a = open("box-gone");
        assertEquals(a.getString(R.string.dlna_remote_error), ShadowToast.getTextOfLatestToast());

        Bundle lost = new Bundle();
        lost.putString("uuid", "box-gone");
        lost.putInt("state", 0);
        a.sendBroadcast(new Intent(RemoteClientUIReceiver.ACTION_REMOTE_DEVICE_CHANGED).putExtra(RemoteClientService.EXTRA_VALUE, lost));
        AppLauncher.runLooper(100);
        assertTrue(a.isFinishing());
    }
}
