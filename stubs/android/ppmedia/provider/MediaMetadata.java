// Stand-in for the media engine's media content provider contract (android.ppmedia.provider.MediaMetadata, outside SDK):
// only its URIs; the store behind them is the stand-in MediaProvider.
package android.ppmedia.provider;

import android.net.Uri;

public final class MediaMetadata {
	public static final String AUTHORITY = "ppmedia";

	public static final class Video {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/video");
	}

	public static final class videoMedia {
		public static final Uri contentUri = Video.CONTENT_URI;
	}
}
