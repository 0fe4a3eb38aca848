// Stand-in for the media engine's video store (content://ppmedia/video, outside SDK), declared in the manifest. It
// holds what the engine's scanner (service.MediaScannerReceiver) found; queries, inserts, updates and deletes run on
// that table as asked.
package android.ppmedia.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class MediaProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE video(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, title TEXT,"
				+ " _size INTEGER, date_modified INTEGER, duration INTEGER, mime_type TEXT)");
		return true;
	}

	/** A row's uri (…/video/<id>) narrows the selection to that row (its id is the first argument, see args). */
	private static String where(Uri uri, String selection) {
		if (!isRow(uri)) {
			return selection;
		}
		String id = BaseColumns._ID + "=?";
		return selection == null ? id : id + " AND (" + selection + ")";
	}

	private static String[] args(Uri uri, String[] args) {
		if (!isRow(uri)) {
			return args;
		}
		String[] all = new String[args == null ? 1 : args.length + 1];
		all[0] = uri.getLastPathSegment();
		for (int i = 1; i < all.length; i++) {
			all[i] = args[i - 1];
		}
		return all;
	}

	private static boolean isRow(Uri uri) {
		String last = uri.getLastPathSegment();
		return last != null && last.matches("\\d+");
	}

	@Override
	public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
		return db.query("video", columns, where(uri, selection), args(uri, args), null, null, order);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.insertWithOnConflict("video", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		getContext().getContentResolver().notifyChange(uri, null);
		return Uri.withAppendedPath(uri, String.valueOf(id));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update("video", values, where(uri, selection), args(uri, args));
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		int n = db.delete("video", where(uri, selection), args(uri, args));
		getContext().getContentResolver().notifyChange(uri, null);
		return n;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/video";
	}
}
