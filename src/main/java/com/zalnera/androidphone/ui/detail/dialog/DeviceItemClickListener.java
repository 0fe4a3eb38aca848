/*
 * On a row tap, stores that row's RenderDevice as the dialog's selection, refreshes the list
 * colors, then dismisses so the dialog reports the device to its listener.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final DmcDeviceDialog dialog;

    DeviceItemClickListener(DmcDeviceDialog dmcDeviceDialog) {
        this.dialog = dmcDeviceDialog;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id) {
        dialog.selectedDevice = ((RenderDevice) dialog.listView.getAdapter().getItem(position));
        dialog.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
