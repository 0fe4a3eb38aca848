package com.zalnera.vas.gamecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.adapter.GameListAdapter;
import com.zalnera.vas.gamecenter.search.GCSearchActivity;
import com.zalnera.vas.gamecenter.utils.GCSharePerferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game centre's home (opened by LinkRouter's discover/game link through the plug-in launcher), its guide on the first visit, a category list and the search. */
@RunWith(RobolectricTestRunner.class)
public class GCMainActivityTest {

    @Before
    public void setUp() {
        GCScreens.startServer();
    }

    private static Intent homeIntent() {
        return GCScreens.viaLink("app://aph.ixraren.com/v4/discover/game");
    }

    @Test
    public void firstVisitShowsTheGuideWhoseLastPageOpensHome() {
        GCMainActivity home = GCScreens.open(GCMainActivity.class, homeIntent());
        Intent guideIntent = shadowOf(home).getNextStartedActivity();
        assertTrue(home.isFinishing());
        assertEquals(GCManualActivity.class.getName(), guideIntent.getComponent().getClassName());

        GCManualActivity guide = GCScreens.open(GCManualActivity.class, guideIntent);
        ViewGroup pager = (ViewGroup) guide.findViewById(R.id.vpPic);
        View start = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.btnNext);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(GCMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!GCSharePerferenceUtils.isFirstIn(guide));
    }

    @Test
    public void homeShowsTheServersTabsAndGamesAndOpensSearch() throws Exception {
        GCMainActivity home = GCScreens.openHome();
        String screen = GCScreens.texts(home.findViewById(R.id.gameMainContent));
        assertTrue(screen, screen.contains("Racing") && screen.contains("Puzzle") && screen.contains("Star Racer"));
        final ImageView banner = (ImageView) home.findViewById(R.id.gameBannerItemImage); // its picture, of img.games.example
        GCScreens.waitFor(() -> banner.getDrawable() instanceof BitmapDrawable);
        assertTrue(banner.getWidth() > 0 && banner.getDrawable() instanceof BitmapDrawable);

        home.findViewById(R.id.gc_main_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(GCSearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void categoryTabOpensTheGamesOfItsSort() throws Exception {
        Intent intent = GCScreens.categoryList(GCScreens.openHome(), true);
        assertEquals("2", intent.getStringExtra("typeId"));
        final GCGameListActivity list = GCScreens.open(GCGameListActivity.class, intent);
        final ListView games = (ListView) list.findViewById(R.id.list);
        GCScreens.waitFor(() -> games.getCount() > 0);
        String screen = GCScreens.texts(games);
        assertTrue(screen, screen.contains("Puzzle Garden") && !screen.contains("Star Racer"));
    }

    /** With an odd count of sorts the last row of the category tab has no right cell to show or tap. */
    @Test
    public void oddSortCountLeavesNoEmptyCellToTap() throws Exception {
        Data.json("gamecenter").getJSONArray("sorts").put(new JSONObject().put("gsort", "3").put("name", "Cards")
                .put("imageUrl", "http://img.games.example/sort3_wide.png"));
        final ViewPager pager = GCScreens.find(GCScreens.openHome().findViewById(R.id.gameMainContent), ViewPager.class);
        pager.setCurrentItem(3);
        final View[] lastRow = new View[1];
        GCScreens.waitFor(() -> (lastRow[0] = lastCategoryRow(pager)) != null);
        assertTrue(GCScreens.texts(lastRow[0]), GCScreens.texts(lastRow[0]).contains("Cards"));
        assertFalse(lastRow[0].findViewById(R.id.right_layout).isShown());
    }

    private static View lastCategoryRow(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = GCScreens.find(pager.getChildAt(i), ListView.class);
            if (list != null && list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.right_layout) != null) {
                return list.getChildAt(1);
            }
        }
        return null;
    }

    /** Offline, the list shows its empty view; back online, a tap on it loads the games and the empty view goes. */
    @Test
    public void offlineListRetriedOnlineShowsItsGames() throws Exception {
        Intent intent = GCScreens.categoryList(GCScreens.openHome(), false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        final GCGameListActivity list = GCScreens.open(GCGameListActivity.class, intent);
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(wifi);
        MainFragmentActivityTest.tap(list.getWindow().getDecorView(), list.emptyText.getText().toString());
        final ListView games = (ListView) list.findViewById(R.id.list);
        GCScreens.waitFor(() -> games.getCount() > 0);
        assertEquals(View.GONE, list.emptyView.getVisibility());
        String screen = GCScreens.texts(list.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Star Racer"));
    }

    @Test
    public void searchShowsHotGamesThenTheMatches() throws Exception {
        GCSearchActivity search = GCScreens.open(GCSearchActivity.class, new Intent());
        ViewGroup root = (ViewGroup) ((ViewGroup) search.findViewById(R.id.base_activity_content_container)).getChildAt(0);
        final GameListAdapter games = (GameListAdapter) ((ListView) root.getChildAt(1)).getAdapter();
        GCScreens.waitFor(() -> games.getCount() > 0);
        assertEquals("Star Racer", games.getGameList().get(0).gameName);

        ViewGroup keywordRow = (ViewGroup) root.getChildAt(0);
        ((EditText) keywordRow.getChildAt(0)).setText("garden");
        keywordRow.getChildAt(1).performClick();
        GCScreens.waitFor(() -> "Puzzle Garden".equals(games.getGameList().get(0).gameName));
        assertEquals(1, games.getCount());
        assertEquals("Puzzle Garden", games.getGameList().get(0).gameName);
    }
}
