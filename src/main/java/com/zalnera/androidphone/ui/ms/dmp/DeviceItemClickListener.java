package com.zalnera.androidphone.ui.ms.dmp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnera.androidphone.ui.ms.dmc.DmcDevice;

/**
 * A tapped media server opens its root folder ("0") in the browser.
 */
class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final DmpListActivity activity;

    DeviceItemClickListener(DmpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedDevice = (DmcDevice) activity.adapter.getItem(position);
        Intent intent = new Intent(activity, DmpBrowserActivity.class);
        intent.putExtra("device", activity.selectedDevice.friendlyName);
        intent.putExtra("objectid", "0");
        activity.startActivity(intent);
    }
}
