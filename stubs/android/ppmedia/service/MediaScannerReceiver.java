// Stand-in for the media engine's media scanner (android.ppmedia.service, outside SDK), declared in the manifest.
// On the app's request (the broadcast com.zalnera.action.MEDIA_MOUNTED) it walks the external storage down to the
// depth asked (extra MediaScannerService.INTENT_KEY_MAX_DEPTH, 0 = the top folder only), puts every video file it
// finds (by its extension) into the engine's video store (provider.MediaProvider) in place of the last scan's,
// with the duration that the engine's player stand-in gives the file, and then announces
// action.local.video.scan.complete.
package android.ppmedia.service;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.ppmedia.MediaPlayer;
import android.ppmedia.provider.MediaMetadata;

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
				if (depth > 0) {
					scan(resolver, f, depth - 1);
				}
			} else if (dot > 0 && VIDEO.contains(" " + name.substring(dot + 1).toLowerCase(Locale.US) + " ")) {
				ContentValues v = new ContentValues();
				v.put("_data", f.getAbsolutePath());
				v.put("title", name.substring(0, dot));
				v.put("_size", f.length());
				v.put("date_modified", f.lastModified() / 1000);
				v.put("duration", MediaPlayer.fileDuration(f));
				v.put("mime_type", "video/" + name.substring(dot + 1).toLowerCase(Locale.US));
				resolver.insert(MediaMetadata.Video.CONTENT_URI, v);
			}
		}
	}
}
