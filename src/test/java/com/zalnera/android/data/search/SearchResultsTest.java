package com.zalnera.android.data.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnera.android.data.search.model.SearchResult2;
import com.zalnera.android.data.search.request.SearchParams;
import com.zalnera.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search results screen's request (SearchFetchThread → SearchClient), by keyword and by category. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {

	@Test
	public void resultsOfAKeywordAndOfOneCategory() {
		LocalServer.start();
		Context context = RuntimeEnvironment.getApplication();
		SearchResult2 all = new SearchClient(SearchParams.byKeyword(context, "频道")).search();
		assertEquals(3, all.getLives().size());
		assertEquals("晚间新闻", all.getLives().get(0).nowPlaying.name);

		SearchResult2 movies = new SearchClient(SearchParams.byCategory(context, "归", 1)).search();
		assertTrue(movies.isFilter);
		assertEquals(1, movies.getMainGroups().size());
		assertEquals(3001, movies.getMainGroups().get(0).id);
		assertEquals(1, movies.getCategories().get(0).count);

		assertNull(new SearchClient(SearchParams.byKeyword(context, "")).search());
	}
}
