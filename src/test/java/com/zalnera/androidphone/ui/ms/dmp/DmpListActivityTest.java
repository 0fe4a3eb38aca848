package com.zalnera.androidphone.ui.ms.dmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.dlna.DLNASdkDMSItemInfo;
import com.zalnera.dlna.DLNASdkUIReceiver;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 7, DLNA media browser: a media server on the network (the stand-in device) shows in the server
 * list; tapping it browses its root folder through the DLNA stack.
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

    @Test
    public void browsesAMediaServer() throws Exception {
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

        DmpListActivity list = Robolectric.buildActivity(DmpListActivity.class).setup().get();
        ListView devices = (ListView) list.findViewById(R.id.dmp_list);
        assertEquals(1, devices.getAdapter().getCount());
        assertTrue(AppLauncher.texts(list.getWindow().getDecorView()).contains("客厅NAS"));

        devices.performItemClick(null, 0, 0);
        Intent browse = shadowOf(list).getNextStartedActivity();
        assertEquals("0", browse.getStringExtra("objectid"));
        DmpBrowserActivity browser = Robolectric.buildActivity(DmpBrowserActivity.class, browse).setup().get();
        AppLauncher.runLooper(500);
        ListView items = (ListView) browser.findViewById(R.id.dmp_video_listview);
        assertEquals(2, items.getAdapter().getCount());
    }
}
