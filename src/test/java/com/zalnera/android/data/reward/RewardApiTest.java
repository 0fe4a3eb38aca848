package com.zalnera.android.data.reward;

import static org.junit.Assert.assertEquals;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live reward screen's data: a user's rewards and the rankings. */
@RunWith(RobolectricTestRunner.class)
public class RewardApiTest {

	@Before
	public void startServer() {
		Data.reset();
		LocalServer.start();
	}

	@Test
	public void userRewardsAndRankings() {
		UserRewardInfo info = RewardApi.getInstance().fetchUserRewardInfo("alice", 1, 10);
		assertEquals(2, info.listSize);
		assertEquals(7.0, info.payAmount, 0.001);
		assertEquals(2, info.teamAmount);

		ArrayList<RewardRankItem> players = RewardApi.getInstance().fetchPlayerRank(null);
		assertEquals("Player One", players.get(0).playerName);
		assertEquals(1, RewardApi.getInstance().fetchPlayerRank("m2").size());
		assertEquals("alice", RewardApi.getInstance().fetchUserRank().get(0).userName);
	}
}
