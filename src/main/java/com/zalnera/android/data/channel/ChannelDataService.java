package com.zalnera.android.data.channel;

import android.content.Context;

import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.model.ChannelVideo;

import java.util.ArrayList;

/**
 * The channels the user watched (the play history), for the recommendations beside a video.
 */
public class ChannelDataService extends HistoryDataStore {

	public ChannelDataService(Context context) {
		super(context);
	}

	/** The latest play of each watched channel, the latest first. */
	public ArrayList<ChannelVideo> getChannelVideos() {
		return getAll();
	}
}
