package com.zalnera.android.data.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalnera.android.data.database.SearchHistoryStore;
import com.zalnera.android.data.search.model.SearchResult;
import com.zalnera.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The suggestions shown while typing (TipsFilter → SearchManager) and the local search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestTest {

	@Test
	public void suggestionsForTypedText() {
		LocalServer.start();
		Context context = RuntimeEnvironment.getApplication();
		SearchResult result = new SearchManager(context).search("远方");
		assertEquals(1, result.getCount());
		assertEquals("远方的灯", result.get(0).word);
		assertEquals(2001, result.get(0).channelId);
		assertEquals(0, new SearchManager(context).search("不存在").getCount());
	}

	@Test
	public void historyKeepsTheLatestKeywordsOnce() throws Exception {
		SearchHistoryStore history = SearchHistoryStore.getInstance(RuntimeEnvironment.getApplication());
		history.insertRecord("归途", 1000L);
		history.insertRecord("星河", 2000L);
		history.insertRecord("归途", 3000L);
		assertEquals(2, history.count());
		assertEquals("归途", history.getRecentKeywords().get(0));
		history.clearAll();
		assertEquals(0, history.count());
	}
}
