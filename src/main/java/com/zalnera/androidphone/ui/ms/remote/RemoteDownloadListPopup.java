/*
 * Handles taps in a device list: each tap first notifies clickListener if set, then row 0 asks
 * addDeviceListener to add a device and any other row reports its device to deviceSelectListener.
 * Nothing beyond the click notice happens while deviceAdapter is null.
 */
package com.zalnera.androidphone.ui.ms.remote;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.androidphone.ui.ms.ClickListener;
import com.zalnera.androidphone.ui.ms.dmc.DmcDevice;

public class RemoteDownloadListPopup implements AdapterView.OnItemClickListener {

	private RemoteDeviceListAdapter deviceAdapter;

	private DmcDevice selectedDevice;

	private DeviceSelectListener deviceSelectListener;

	private AddDeviceListener addDeviceListener;
	
	private ClickListener clickListener;


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		if (clickListener != null) {
			clickListener.onClick();
		}
		if (deviceAdapter != null) {
			// Row 0 is the add-device entry, so device rows are shifted by one: position 3 reads
			// adapter item 2.
			if (position == 0) {
				if (addDeviceListener != null) {
					addDeviceListener.onAddDevice();
				}
			} else {
				selectedDevice = (DmcDevice) deviceAdapter.getItem(position - 1);
				if (selectedDevice != null && deviceSelectListener != null) {
					deviceSelectListener.onDeviceSelected(selectedDevice);
				}
			}
		}
	}

}
