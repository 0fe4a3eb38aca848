/*
 * Lets the user pick a render device, in a bottom popup, from the devices currently held by
 * DMCUIReceiver. Construction inflates the view, wires the refresh, list, dismiss and cancel
 * handlers, then fills the list. However the dialog closes, dismiss passes selectedDevice, which
 * may be null, to the DmcSelectListener2. A refresh runs through RefreshClickListener, then a
 * background wait, then a main-thread call back to refreshDevices, and the refreshing flag blocks
 * a second start in the meantime.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.util.DisplayUtil;
import com.zalnera.androidphone.ui.detail.DmcSelectListener2;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class DmcDeviceDialog extends PopupDialog {

	Context context;
	private DmcSelectListener2 listener;
	private LayoutInflater inflater;
	/**
	 * Id of the device shown as current; the adapter compares it with each device's deviceId.
	 */
	String selectedId;
	RenderDevice selectedDevice;
	ArrayList<RenderDevice> devices;
	DeviceAdapter adapter;
	ListView listView;
	View refreshButton;
	TextView emptyView;
	Animation refreshAnimation;
	/**
	 * True from a refresh click until refreshDevices runs, which resets it and clears the button
	 * animation.
	 */
	boolean refreshing = false;
	private TextView cancelButton;
	private View.OnClickListener clickListener = new RefreshClickListener(this);

	public DmcDeviceDialog(Context context, DmcSelectListener2 listener, String selectedId) {
		super(context);
		this.context = context;
		this.listener = listener;
		this.selectedId = selectedId;
		initViews();
	}

	private void initViews() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View detailDlnaView = inflater.inflate(R.layout.select_dmc_view, null);
		setContentView(detailDlnaView);

		refreshButton = detailDlnaView.findViewById(R.id.refresh_button);
		refreshButton.setOnClickListener(clickListener);

		emptyView = (TextView) findViewById(R.id.empty);
		emptyView.setOnClickListener(clickListener);

		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new DeviceItemClickListener(this));
		
		findViewById(R.id.dismiss).setOnClickListener(new ClearDeviceClickListener(this));
		
		cancelButton = (TextView) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new CancelDeviceClickListener(this));
		
		// Runs after every view is found, since refreshDevices touches the list, the empty view
		// and the refresh button.
		refreshDevices();
	}

	// set once the list height has been adjusted to its content
	boolean loaded = false;

	/**
	 * Copies DMCUIReceiver.devices into the reused list, then shows either the empty text or the
	 * list. The adapter is created only once, and clearing loaded lets the following notify
	 * measure the height again.
	 */
	final void refreshDevices() {
		loaded = false;
		if (devices == null) {
			devices = new ArrayList<RenderDevice>();
		} else {
			devices.clear();
		}
		devices.addAll(DMCUIReceiver.devices);
		if (devices == null || devices.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText(context.getText(R.string.detail_no_dlna_devices));
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			if (adapter == null) {
				adapter = new DeviceAdapter(this);
				listView.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
		}
		refreshButton.clearAnimation();
		refreshing = false;
	}

	// sizes the list to its items, capped by the space left on screen
	final void adjustListHeight() {
		if (listView != null && !loaded) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
			int cnt = listView.getAdapter().getCount();
			if (cnt > 0) {
				View item = listView.getAdapter().getView(0, null, listView);
				item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				// Item height times count plus one pixel per item, minus one: 3 rows of 50px give
				// 3 + 150 - 1 = 152.
				int height = cnt + item.getMeasuredHeight() * cnt - 1;
				int maxHeight = DisplayUtil.screenWidthPx(context) - DisplayUtil.dip2px(context, 75) - Math.max(DisplayUtil.screenHeightPx(context) * 9 / 16, DisplayUtil.dip2px(context, 180));
				params.height = height <= maxHeight ? height : maxHeight;
				listView.setLayoutParams(params);
			}
			// Set even when there are no items, so later notifies skip this until the next
			// refreshDevices.
			loaded = true;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Reports whatever selectedDevice holds: the cancel and dismiss handlers null it first,
		// and a row tap sets it.
		listener.onDmcDeviceSelected(selectedDevice);
	}

	@Override
	public void show() {
		super.show();
	}

}
