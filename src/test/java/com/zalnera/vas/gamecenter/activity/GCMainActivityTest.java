package com.zalnera.vas.gamecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.adapter.GameListAdapter;
import com.zalnera.vas.gamecenter.search.GCSearchActivity;
import com.zalnera.vas.gamecenter.utils.GCSharePerferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the game centre's home (opened by LinkRouter's discover/game link through the plug-in launcher), its guide on the first visit, a category list and the search. */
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
