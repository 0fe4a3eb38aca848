package com.zalnera.androidphone.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.iflytek.cloud.ui.RecognizerDialog;
import com.zalnera.android.data.database.SearchHistoryStore;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Search: the search link opens the search home with the server's hot words; a typed keyword
 * goes to the history and opens the results, which list the server's matches; a match opens its detail; a keyword
 * without matches shows the no-result page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void startServer() {
        Data.reset();
        LocalServer.start();
    }

    /** The search entry of the home's header (download, record, search, category), after the start. */
    private SearchActivity openSearch() throws Exception {
        Activity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(3000);
        ViewGroup header = (ViewGroup) ((ViewGroup) home.findViewById(R.id.top_buttons_view)).getChildAt(0);
        View entry = ((ViewGroup) header.getChildAt(0)).getChildAt(2).findViewById(R.id.iamgeview);
        // it shows its picture (the word 搜索) at a finger's size
        assertTrue(MainFragmentActivityTest.fingerSized(entry, entry.getHeight())
                && entry.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        entry.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        for (int i = 0; i < 50 && search.hotWordsView.loading; i++) {
            AppLauncher.runLooper(100);
        }
        return search;
    }

    @Test
    public void typedKeywordIsSavedAndSearched() throws Exception {
        SearchActivity search = openSearch();
        GridView hot = (GridView) search.findViewById(R.id.hot_words_grid);
        assertEquals(8, hot.getAdapter().getCount());

        ((EditText) search.findViewById(R.id.search_input)).setText("山海");
        search.findViewById(R.id.search_button).performClick();
        assertEquals("山海", SearchHistoryStore.getInstance(search).getRecentKeywords().get(0));
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("山海", results.getStringExtra("keyword"));
        assertEquals(1, results.getIntExtra("source", 0));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        for (int i = 0; i < 50 && result.videoListView.getVisibility() != View.VISIBLE; i++) {
            AppLauncher.runLooper(100);
        }
        assertNotNull(result.searchResult);
        assertTrue(result.searchResult.getTotalCount() > 0);
        assertTrue(result.adapter.getGroupCount() > 0);
        // the category bar's item says the name of the data's category
        assertEquals("纪录片", ((android.widget.TextView) result.categoryNavList.findViewById(R.id.horizontal_text_item_text)).getText().toString());

        // a long video (group 4) opens its detail
        result.adapter.getChildView(4, 0, false, null, result.videoListView).performClick();
        assertEquals(ChannelDetailActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotWordSearchesWithSourceTwo() throws Exception {
        SearchActivity search = openSearch();
        GridView hot = (GridView) search.findViewById(R.id.hot_words_grid);
        hot.performItemClick(null, 4, 4);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("春日来信", results.getStringExtra("keyword"));
        assertEquals(2, results.getIntExtra("source", 0));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        for (int i = 0; i < 50 && result.searchResult == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(1, result.searchResult.getTotalCount());
    }

    @Test
    public void suggestionIsSearchedWithSourceFive() throws Exception {
        SearchActivity search = openSearch();
        search.searchInput.requestFocus();
        search.searchInput.setText("山海");
        android.widget.ListView tips = (android.widget.ListView) search.findViewById(R.id.search_tips);
        for (int i = 0; i < 50 && tips.getVisibility() != View.VISIBLE; i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue(tips.getAdapter().getCount() > 0);
        tips.performItemClick(null, 0, 0);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(5, results.getIntExtra("source", 0));
        assertEquals(search.searchInput.getText().toString(), results.getStringExtra("keyword"));
    }

    @Test
    public void voiceFillsTheInputOrTellsItHeardNothing() throws Exception {
        SearchActivity search = openSearch();
        RecognizerDialog.heard = "归途。";
        search.findViewById(R.id.search_voice).performClick();
        assertEquals("归途", search.searchInput.getText().toString());

        RecognizerDialog.heard = null;
        search.searchInput.setText("");
        search.findViewById(R.id.search_button).performClick();
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void keywordWithoutMatchesShowsTheNoResultPage() throws Exception {
        SearchActivity search = openSearch();
        search.searchInput.setText("qqxxzz");
        search.findViewById(R.id.search_button).performClick();
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 50 && result.noResultLayout.getVisibility() != View.VISIBLE; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(View.VISIBLE, result.noResultLayout.getVisibility());
        assertEquals(View.GONE, result.videoListView.getVisibility());
    }
}
