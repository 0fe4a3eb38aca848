package com.zalnera.androidphone.ui.download;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.vas.gamecenter.R;

import java.io.File;

/**
 * Plays a tapped local video in the player (a VIEW of its file, from view -1: a local file).
 */
class LocalItemClickListener implements AdapterView.OnItemClickListener {
	private final Context context;
	private final Cursor cursor;

	LocalItemClickListener(Context context, Cursor cursor) {
		this.context = context;
		this.cursor = cursor;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (cursor.moveToPosition(position)) {
			openLocalItem(cursor.getString(cursor.getColumnIndexOrThrow("_data")),
					cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
		}
	}

	void openLocalItem(String path, long id) {
		if (path == null || !new File(path).exists()) {
			Toast.makeText(context, R.string.download_file_notexist, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)), context,
				VideoPlayerFragmentActivity.class);
		intent.putExtra("view_from", -1);
		intent.putExtra("local_video_id", id);
		context.startActivity(intent);
	}
}
