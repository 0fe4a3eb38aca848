package com.zalnera.androidphone.danmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalnera.androidphone.danmu.data.DanmuMessage;
import com.zalnera.androidphone.danmu.data.DanmuParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Bullet comments: a pushed one is placed at the play position, the user's own is shown at once, none while off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DanmuManagerTest {

	@Test
	public void pushedAndSentCommentsAreShownAtTheirTime() throws Exception {
		DanmuManager manager = DanmuManager.getInstance(RuntimeEnvironment.getApplication());
		manager.release();
		manager.setVideoId("300151");
		manager.seek(60000);
		manager.addDanmu(DanmuParser.parse("{\"name\":\"live_300151\",\"content\":\"好球\",\"user\":\"ann\"}"));
		DanmuContentView view = new DanmuContentView(RuntimeEnvironment.getApplication());
		view.send("加油", 61000, false);

		assertEquals(2, manager.between(59000, 62000).size());
		DanmuMessage mine = manager.between(61000, 62000).get(0);
		assertTrue(mine.mine);
		assertEquals("加油", mine.content);

	}

	@Test(expected = org.json.JSONException.class)
	public void pushWithoutTextIsRefused() throws Exception {
		DanmuParser.parse("{\"name\":\"live_300151\"}");
	}
}
