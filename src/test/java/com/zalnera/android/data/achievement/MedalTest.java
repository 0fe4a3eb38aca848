package com.zalnera.android.data.achievement;

import static org.junit.Assert.assertEquals;

import com.zalnera.android.network.HttpUtils;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community medals of users (the request DataService.getTribeMedalList and getTribeAward send) and their claim. */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {
	private static final String BASE = "http://api.usergrowth.video.example/userAchieveInfo/";

	@Before
	public void startServer() throws Exception {
		Data.reset();
		LocalServer.start();
		Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
	}

	private Achievement claim(String code) {
		return new AchievementParser().parseAward(HttpUtils.httpGet(BASE + "getAward?username=alice&from=aph&format=json&token=tok-alice&achieveCode="
				+ code, null).getData());
	}

	@Test
	public void medalsOfEachUserAndClaims() {
		ArrayList<TribeMedal> medals = new AchievementParser().parseMedals(HttpUtils.httpGet(BASE
				+ "getAchieveList?username=alice%2Cbob&from=aph&format=json&systemName=terminal&systemType=medal&type=all", null).getData());
		assertEquals(2, medals.size());
		assertEquals("首次发帖", medals.get(0).getMedals().get(0).getName());
		assertEquals(1, medals.get(0).getMedals().get(0).getStatus());
		assertEquals(0, medals.get(1).getMedals().get(0).getStatus());

		assertEquals(2, claim("M_TEN_COMMENTS").getErrorCode());
		assertEquals(0, claim("M_FIRST_POST").getErrorCode());
	}
}
