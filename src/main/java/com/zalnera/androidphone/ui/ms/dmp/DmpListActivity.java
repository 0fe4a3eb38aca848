/*
 * Lists DMP devices from the shared DMCUIReceiver.dmpDevices list. The adapter wraps that list
 * object itself. A DeviceChangeReceiver is registered for a device-connected action and a
 * download-notify action. onResume also redraws the rows, so per-device download counts are
 * re-read after returning to this screen.
 */
package com.zalnera.androidphone.ui.ms.dmp;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.EmptyView;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.ms.dmc.DmcDevice;
import com.zalnera.vas.gamecenter.R;

public class DmpListActivity extends BaseActivity {
    private ListView listView;
    private EmptyView emptyView;

    DmcDevice selectedDevice;
    DmpListAdapter adapter;

    /**
     * Created with the activity, registered in setupList, and unregistered in both onBackPressed
     * and onDestroy.
     */
    private BroadcastReceiver deviceReceiver = new DeviceChangeReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.dmp_list_activity);

        listView = (ListView) findViewById(R.id.dmp_list);
        emptyView = (EmptyView) findViewById(R.id.dmp_empty);
        // The empty view shows whenever the adapter reports zero devices.
        listView.setEmptyView(emptyView);

        setupList();
    }

    private void setupList() {
        listView.setOnItemClickListener(new DeviceItemClickListener(this));

        LogUtils.error("dmpDevices.size" + DMCUIReceiver.dmpDevices.size());

        adapter = new DmpListAdapter(this, DMCUIReceiver.dmpDevices);
        listView.setAdapter(adapter);
        // If registration fails, the error is logged and the list still shows, only without
        // broadcast-driven refreshes.
        try {
            IntentFilter intentFilter = new IntentFilter(
                    "com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver.DMS_DEVICE_CONNECTED");
            intentFilter.addAction("android.intent.action.DOWNLOAD_NOTIFY_PPTV");
            registerReceiver(deviceReceiver, intentFilter);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back and destroy both unregister. Whichever runs second throws because the receiver is
        // no longer registered, so the exception is ignored.
        try {
            unregisterReceiver(deviceReceiver);
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        LogUtils.error("onDestroy");
        try {
            unregisterReceiver(deviceReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }
}
