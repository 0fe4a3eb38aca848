/*
 * Shows the download list of a remote device passed in the launching Intent, in two tabs for
 * unfinished and finished downloads. Each tab switch builds a fresh adapter and starts a
 * DataLoadThread; RemoteDownloadHandler applies the result and schedules the next load, giving a
 * polling loop. Row taps go through RemoteDownloadItemClickListener to updateDownload, which runs
 * one ActionThread at a time behind the progress dialog. Edit mode is a single flag that
 * setEditing pushes to both adapters and the click listener.
 */
package com.zalnera.androidphone.ui.ms.remote;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.ms.dmc.DmcDevice;
import com.zalnera.vas.gamecenter.R;

public class RemoteDownloadListActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * Delete mode flag; change it only through setEditing so the adapters, the click listener and
	 * the edit icon stay in step.
	 */
	private boolean editing;

	private ListView listView;

	private View downloadingTab;

	/**
	 * Package-private, like several fields below, because RemoteDownloadHandler and the helper
	 * threads read them directly.
	 */
	View downloadedTab;

	/**
	 * Created while the activity is constructed, so it binds to that thread's looper.
	 */
	Handler handler = new RemoteDownloadHandler(this);

	private ImageButton editButton;

	private RemoteDownloadItemClickListener itemClickListener;

	ProgressDialog progressDialog;

	RemoteDownloadingListAdapter downloadingAdapter;

	RemoteDownloadedListAdapter downloadedAdapter;

	DmcDevice currentDevice;

	/**
	 * While this is non-null, updateDownload drops new commands.
	 */
	ActionThread actionThread;

	/**
	 * Non-null while a load is in flight; loadDownloadList refuses to start another, and the
	 * handler clears it once the result arrives.
	 */
	DataLoadThread dataLoadThread;

	private BroadcastReceiver receiver = new RemoteDownloadReceiver(this);

	/**
	 * Enables the edit button only when the selected tab's adapter has rows, so an empty list
	 * disables it and forces edit mode off; with neither tab selected the enabled state is left as
	 * it was.
	 */
	final void refreshEditButton() {
		if (downloadingTab.isSelected()) {
			editButton.setEnabled(downloadingAdapter.getCount() > 0);
			editButton.setVisibility(View.VISIBLE);
		} else if (downloadedTab.isSelected()) {
			editButton.setEnabled(downloadedAdapter.getCount() > 0);
			editButton.setVisibility(View.VISIBLE);
		}
		if (!editButton.isEnabled()) {
			setEditing(false);
		}
	}

	/**
	 * Returns early while a load runs or after onDestroy cleared currentDevice; otherwise requests
	 * view "1" when the finished tab is selected and "0" in every other case.
	 */
	final void loadDownloadList() {
		if (dataLoadThread != null) {
			LogUtils.error("dataLoadThread != null");
			return;
		}
		if (currentDevice == null) {
			LogUtils.error("currentDevice == null");
			return;
		}
		LogUtils.error("getDownloadList");
		String view = "1";
		if (!downloadedTab.isSelected()) {
			view = "0";
		}
		dataLoadThread = new DataLoadThread(this, currentDevice.id, view);
		dataLoadThread.start();
	}

	/**
	 * Each adapter is null-checked because it exists only after its tab was first opened;
	 * notifyDataSetChanged redraws rows so delete icons appear or vanish at once.
	 */
	private void setEditing(boolean editing) {
		this.editing =  editing;
		editButton.setImageResource(editing ? R.drawable.delete_icon_open
				: R.drawable.delete_icon);
		if (downloadingAdapter != null) {
			downloadingAdapter.setEditMode(editing);
			downloadingAdapter.notifyDataSetChanged();
		}
		if (downloadedAdapter != null) {
			downloadedAdapter.setEditMode(editing);
			downloadedAdapter.notifyDataSetChanged();
		}
		if (itemClickListener != null)
			itemClickListener.setEditMode(editing);
	}

	/**
	 * Shows the progress dialog and starts one ActionThread; a call while a thread is still held
	 * does nothing, not even show the dialog.
	 */
	public void updateDownload(String downloadId, String command) {
		if (actionThread == null) {
			progressDialog.show();
			actionThread = new ActionThread(this, downloadId, command);
			actionThread.start();
		}
	}

	/**
	 * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
	 * registered, so a false call must follow a true one.
	 */
	public void registerRemoteReceiver(boolean register) {
		if (register) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.zalnera.androidphone.ui.ms.remote.RemoteClientUIReceiver.ACTION_REMOTE_DEVICE_CHANGED");
			registerReceiver(receiver, filter);
		} else
			unregisterReceiver(receiver);
	}

	/**
	 * Toggles delete mode; wired to the edit button through onClick.
	 */
	public void deleteAll(View view) {
		setEditing(!this.editing);
	}

	/**
	 * Back first leaves delete mode; only a further press closes the screen.
	 */
	@Override
	public void onBackPressed() {
		if (editing) {
			setEditing(false);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.download_edit:
			deleteAll(view);
			break;
		case R.id.download_downloading_tab:
		case R.id.download_downloaded_tab:
			switchTab(view);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dlna_remote_download_list_activity);
		// Without a device the activity finishes at once and no views, dialog or receiver are set
		// up, which onDestroy relies on.
		currentDevice = (DmcDevice) getIntent().getSerializableExtra("playingdevice");

		if (currentDevice == null) {
			finish();
		} else {
			((TextView) findViewById(R.id.download_title)).setText(currentDevice.name);
			progressDialog = new ProgressDialog(this, 0);
			progressDialog.setMessage(getString(R.string.download_please_wait));
			editButton = ((ImageButton) findViewById(R.id.download_edit));
			editButton.setOnClickListener(this);
			downloadingTab = findViewById(R.id.download_downloading_tab);
			downloadingTab.setOnClickListener(this);
			downloadedTab = findViewById(R.id.download_downloaded_tab);
			downloadedTab.setOnClickListener(this);
			listView = ((ListView) findViewById(R.id.download_list));
			itemClickListener = new RemoteDownloadItemClickListener(this);
			listView.setOnItemClickListener(itemClickListener);
			listView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
			listView.setOnCreateContextMenuListener(this);
			// Selects the unfinished tab, shows the dialog and starts the first load; if that tab
			// is already selected, switchTab returns without loading.
			switchTab(downloadingTab);
			registerRemoteReceiver(true);
		}
	}

	@Override
	protected void onDestroy() {
		LogUtils.error("onDestroy");
		// the receiver is only registered when a device was passed in
		if (currentDevice != null) {
			registerRemoteReceiver(false);
			progressDialog.dismiss();
		}
		super.onDestroy();
		// Removing message 1 ends the polling loop; clearing currentDevice makes any later
		// loadDownloadList call return.
		handler.removeMessages(1);
		currentDevice = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		LogUtils.error("onStop");
		super.onStop();
	}

	/**
	 * Tapping the selected tab returns at once; otherwise a new adapter replaces the list, edit
	 * mode resets, and any running load is flagged cancelled and dropped from the field so
	 * loadDownloadList can start one for the new tab. Example: tapping the finished tab mid-load
	 * sets cancelled, clears the field and starts a DataLoadThread with view "1".
	 */
	public void switchTab(View view) {
		if (view.getId() == R.id.download_downloaded_tab) {
			if (downloadedTab.isSelected())
				return;
			downloadedTab.setSelected(true);
			downloadingTab.setSelected(false);
			downloadedAdapter = new RemoteDownloadedListAdapter(this);
			listView.setAdapter(downloadedAdapter);
		} else if (view.getId() == R.id.download_downloading_tab) {
			if (downloadingTab.isSelected())
				return;
			downloadedTab.setSelected(false);
			downloadingTab.setSelected(true);
			downloadingAdapter = new RemoteDownloadingListAdapter(this);
			listView.setAdapter(downloadingAdapter);
		}
		// The new adapter is still empty here, so the edit button stays disabled until the handler
		// shows loaded rows and calls refreshEditButton again.
		refreshEditButton();
		setEditing(false);
		progressDialog.show();
		if (dataLoadThread != null) {
			dataLoadThread.cancelled = true;
			dataLoadThread = null;
		}
		loadDownloadList();
	}
}
