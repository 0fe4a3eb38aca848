// Stand-in for the media engine's media scanner (android.ppmedia.service, outside SDK), declared in the manifest.
// On the app's request (the broadcast com.zalnera.action.MEDIA_MOUNTED) it walks the whole external storage, puts every
// video file (by its extension) down to the depth asked (extra MediaScannerService.INTENT_KEY_MAX_DEPTH, 0 = the top
// folder only) into the engine's video store (provider.MediaProvider) in place of the last scan's, and every video file
// into the device's media store (MediaStore.Video.Media.EXTERNAL_CONTENT_URI) as the device's scanner records a file
// (its path, title, size, date, type and duration; a type that the store does not take is left out of it), and then
// announces action.local.video.scan.complete. A file's duration is the one its metadata gives (the host's
// MediaMetadataRetriever), else the one that the engine's player stand-in gives the file.
package android.ppmedia.service;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.ppmedia.MediaPlayer;
import android.ppmedia.provider.MediaMetadata;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

public class MediaScannerReceiver extends BroadcastReceiver {
	static final String KEY_MAX_DEPTH = "android.ppmedia.service.MediaScannerService.INTENT_KEY_MAX_DEPTH";
	private static final String VIDEO = " mp4 3gp mkv avi flv mov wmv rmvb m4v ts ";

	@Override
	public void onReceive(Context context, Intent intent) {
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(MediaMetadata.Video.CONTENT_URI, null, null);
		scan(resolver, Environment.getExternalStorageDirectory(), intent.getIntExtra(KEY_MAX_DEPTH, Integer.MAX_VALUE));
		context.sendBroadcast(new Intent("action.local.video.scan.complete"));
	}

	private static void scan(ContentResolver resolver, File dir, int depth) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			File f = files[i];
			String name = f.getName();
			int dot = name.lastIndexOf('.');
			if (f.isDirectory()) {
				scan(resolver, f, depth - 1);
			} else if (dot > 0 && VIDEO.contains(" " + name.substring(dot + 1).toLowerCase(Locale.US) + " ")) {
				ContentValues v = new ContentValues();
				v.put("_data", f.getAbsolutePath());
				v.put("title", name.substring(0, dot));
				v.put("_size", f.length());
				v.put("date_modified", f.lastModified() / 1000);
				v.put("duration", duration(f));
				v.put("mime_type", "video/" + name.substring(dot + 1).toLowerCase(Locale.US));
				if (depth >= 0) {
					resolver.insert(MediaMetadata.Video.CONTENT_URI, v);
				}
				device(resolver, f, v);
			}
		}
	}

	/** The file's row in the device's media store: a new one, or the earlier scan's, with what the scan found. */
	private static void device(ContentResolver resolver, File f, ContentValues scanned) {
		Uri store = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		ContentValues v = new ContentValues(scanned);
		v.remove(MediaStore.MediaColumns.DATA);
		v.remove(MediaStore.MediaColumns.MIME_TYPE);
		v.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName());
		Cursor c = resolver.query(store, new String[] { BaseColumns._ID }, MediaStore.MediaColumns.DATA + "=?",
				new String[] { f.getAbsolutePath() }, null);
		try {
			Uri row = c.moveToFirst() ? ContentUris.withAppendedId(store, c.getLong(0)) : resolver.insert(store, v);
			v.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
			v.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.getExternalStorageDirectory().toURI()
					.relativize(f.getParentFile().toURI()).getPath());
			resolver.update(row, v, null, null);
		} catch (IllegalArgumentException e) {
			// a type that the device's store does not take
		} finally {
			c.close();
		}
	}

	/** A file's duration, as the scanner records it and the player stand-in plays it. */
	public static int duration(File f) {
		try {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(f.getAbsolutePath());
			String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			retriever.release();
			return ms != null ? Integer.parseInt(ms) : MediaPlayer.fileDuration(f);
		} catch (Exception e) {
			return MediaPlayer.fileDuration(f);
		}
	}
}
