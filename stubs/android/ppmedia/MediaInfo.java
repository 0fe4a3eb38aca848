// Stand-in for the media engine's file probe result (android.ppmedia.MediaInfo, outside native SDK): no audio channels known.
package android.ppmedia;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediaInfo {
	private final Map<Integer, String> channels = new LinkedHashMap<Integer, String>();

	public Map<Integer, String> getChannels() {
		return channels;
	}
}
