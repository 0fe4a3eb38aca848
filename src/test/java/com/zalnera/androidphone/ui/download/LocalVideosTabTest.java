package com.zalnera.androidphone.ui.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The local tab (opened by the "cache/local" link) lists the device's videos of 5 s or more; a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideosTabTest {

	/** The device's media store, as far as the tab asks it: a table of videos, queried as asked. */
	public static class MediaStoreTable extends ContentProvider {
		private final SQLiteDatabase db = SQLiteDatabase.create(null);

		@Override
		public boolean onCreate() {
			db.execSQL("CREATE TABLE video(_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, duration INTEGER, _size INTEGER,"
					+ " date_modified INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			return db.query("video", columns, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return db.delete("video", selection, args);
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return db.update("video", values, selection, args);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}

	private static void video(MediaStoreTable store, File file, long durationMs) throws Exception {
		new FileOutputStream(file).close();
		ContentValues v = new ContentValues();
		v.put("_data", file.getPath());
		v.put("title", file.getName());
		v.put("duration", durationMs);
		store.insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
	}

	@Test
	public void longVideosAreListedAndPlayFromTheList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MediaStoreTable store = Robolectric.setupContentProvider(MediaStoreTable.class, "media");
		File movie = new File(app.getFilesDir(), "holiday.mp4");
		video(store, movie, 600000);
		video(store, new File(app.getFilesDir(), "blink.mp4"), 3000);

		Intent link = new Intent(app, DownloadListActivity.class).setAction("ACTION_LINK").putExtra("tab", 2);
		DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class, link).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, activity.currentTab);
		ListView list = (ListView) activity.localController.getView().findViewById(R.id.download_list);
		assertEquals("a clip under 5 s is left out", 1, list.getAdapter().getCount());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 1);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayerFragmentActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(Uri.fromFile(movie), play.getData());
	}
}
