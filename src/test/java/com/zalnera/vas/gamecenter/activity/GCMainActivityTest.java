package com.zalnera.vas.gamecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zalnera.android.plugin.sdk.ProxyActivity;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.adapter.GameListAdapter;
import com.zalnera.vas.gamecenter.search.GCSearchActivity;
import com.zalnera.vas.gamecenter.utils.GCSharePerferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the game centre's home (opened by the plug-in launcher), its guide on the first visit, a category list and the search. */
@RunWith(RobolectricTestRunner.class)
public class GCMainActivityTest {

    @Before
    public void setUp() {
        GCScreens.startServer();
    }

    /** The screen the plug-in launcher's proxy opens for LinkRouter's discover/game link (no screen named). */
    private static Intent homeIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProxyActivity.class);
        intent.putExtra(ProxyActivity.EXTRA_APK_PATH, "/data/plugins/gamecenter.apk");
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, intent).create().get();
        return shadowOf(proxy).getNextStartedActivity();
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
        GCSharePerferenceUtils.markFirstInDone(RuntimeEnvironment.getApplication());
        final GCMainActivity home = GCScreens.open(GCMainActivity.class, homeIntent());
        final ViewGroup content = (ViewGroup) home.findViewById(R.id.gameMainContent);
        GCScreens.waitFor(() -> content.getChildCount() > 0);
        String screen = GCScreens.texts(content);
        assertTrue(screen, screen.contains("Racing") && screen.contains("Puzzle") && screen.contains("Star Racer"));

        home.findViewById(R.id.gc_main_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(GCSearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void categoryListShowsTheGamesOfItsSort() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GCGameListActivity.class);
        intent.putExtra("typeName", "Puzzle");
        intent.putExtra("typeId", "2");
        final GCGameListActivity list = GCScreens.open(GCGameListActivity.class, intent);
        GCScreens.waitFor(() -> list.findViewById(R.id.list) != null && ((ListView) list.findViewById(R.id.list)).getCount() > 0);
        String screen = GCScreens.texts(list.findViewById(R.id.list));
        assertTrue(screen, screen.contains("Puzzle Garden") && !screen.contains("Star Racer"));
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
