package com.zalnera.android.data.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.handler.TribeInfoHolder;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelList;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.Video;

import org.junit.Test;
import com.zalnera.localserver.LocalServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A played video is recorded (the player's HistoryDataStore.save and DatabaseHelper2.saveRecord) and the history lists it. */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryTest {

	private static ChannelInfo channel(long vid, String title) {
		ChannelInfo info = new ChannelInfo();
		info.setVid(vid);
		info.setTitle(title);
		return info;
	}

	private static Video video(long vid, String title) {
		Video video = new Video();
		video.setVid(vid);
		video.setTitle(title);
		return video;
	}

	@Test
	public void playedVideoIsListedOncePerChannel() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		HistoryDataStore store = new HistoryDataStore(context);
		store.save(channel(2001, "远方的灯"), video(20011, "第1集"), 60000, "", 0, false);
		Thread.sleep(5); // the later play of the channel has a later time
		store.save(channel(2001, "远方的灯"), video(20012, "第2集"), 90000, "", 1, false);
		store.save(channel(3001, "归途"), video(30011, "归途"), 1000, "", 0, false);

		ArrayList<ChannelVideo> all = store.getAll();
		assertEquals(2, all.size());
		assertEquals(2, store.getPlayedVideos(2001).size());
		assertEquals(90000, store.getByVid(20012).position);

		store.delete(all.get(0));
		assertEquals(1, store.getAll().size());
	}

	@Test
	public void watchRecordOfTheUserIsKeptUntilRemoved() {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseHelper2 records = DatabaseHelper2.getInstance(context);
		FavoriteItem item = new FavoriteItem();
		item.username = "alice";
		item.category = DatabaseHelper2.RECENT;
		item.channelId = "2001";
		item.title = "远方的灯";
		item.videoId = "20012";
		item.videoName = DatabaseHelper2.getVideoTitle(channel(2001, "远方的灯"), video(20012, "第2集"));
		item.position = 90;
		records.saveRecord(item, false);

		FavoriteItem stored = records.queryRecord("alice", "2001");
		assertEquals("第2集", stored.videoName);
		assertEquals(90, stored.position);
		assertTrue(records.getRecords("bob").isEmpty());

		records.delete(stored, false);
		assertNull(records.queryRecord("alice", "2001"));
	}
	/** The history screen asks for the current episode count of the listed series (LoadHistoryRunnable). */
	@Test
	public void historyAsksTheEpgForTheSeriesState() throws Exception {
		LocalServer.start();
		android.os.Bundle ids = new android.os.Bundle();
		ids.putString("ids", "2001,9999");
		ChannelList list = new TribeInfoHolder(RuntimeEnvironment.getApplication(), ids).loadChannelList();
		assertEquals(1, list.getChannels().size());
		assertEquals(2, list.getChannels().get(0).getState());
	}
}
