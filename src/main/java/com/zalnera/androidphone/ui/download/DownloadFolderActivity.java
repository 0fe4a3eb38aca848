package com.zalnera.androidphone.ui.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.data.database.DownloadDatabaseHelper;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.androidphone.ui.ms.dmc.DMCRenderListPopup;
import com.zalnera.vas.gamecenter.R;

/**
 * The episodes of one channel in the download list (extras: channle_id, title; control 3 for the downloaded ones,
 * anything else for those still downloading); a tap plays the episode. The list follows the download engine's
 * broadcasts.
 */
public class DownloadFolderActivity extends Activity {
	Cursor cursor;
	private DownloadedListAdapter adapter;
	private final BroadcastReceiver downloadReceiver = new FolderDownloadReceiver(this);
	private final BroadcastReceiver refreshReceiver = new FolderRefreshReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_folder_activity);
		int channelId = getIntent().getIntExtra("channle_id", 0);
		boolean finished = getIntent().getIntExtra("control", 3) == 3;
		((TextView) findViewById(R.id.download_folder_title)).setText(getIntent().getStringExtra("title"));
		cursor = DownloadDatabaseHelper.getInstance(this).query(null,
				"channel_vid=? AND " + (finished ? "control=3" : "control!=3"), new String[] {String.valueOf(channelId)},
				"playlink_id");
		ListView list = (ListView) findViewById(R.id.download_list);
		if (cursor != null) {
			adapter = new DownloadedListAdapter(this, cursor);
			list.setAdapter(adapter);
			DownloadItemClickListener clickListener = new DownloadItemClickListener(this, cursor);
			// With the renderers on, a downloaded video asks where to play (a TV or the phone).
			if (DownloadConfigHelper.create(this).isDmcActive()) {
				clickListener.renderListPopup = new DMCRenderListPopup(this, null);
			}
			list.setOnItemClickListener(clickListener);
		}
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_NOTIFY);
		filter.addAction(DownloadManager.ACTION_FULL);
		filter.addAction(DownloadManager.ACTION_NOT_EXIST);
		registerReceiver(downloadReceiver, filter);
		registerReceiver(refreshReceiver, new IntentFilter(DownloadManager.ACTION_COMPLETE));
	}

	/** The list follows the cursor; with no episode left the folder closes. */
	void refreshViews() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (cursor != null && cursor.getCount() == 0) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
		unregisterReceiver(refreshReceiver);
		if (cursor != null) {
			cursor.close();
		}
	}
}
