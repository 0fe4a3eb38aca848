package com.zalnera.androidphone.ui.tribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the user centre's 我的部落, a recommended tribe opens its detail, whose top bar follows and unfollows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TribeDetailActivityTest {

    @Test
    public void followsAndUnfollowsTheTribe() throws Exception {
        TribeListActivity list = TribeActivityTest.openMyTribes();
        GridView recommended = list.findViewById(R.id.recommend_list);
        View cell = MainFragmentActivityTest.find(recommended, "综艺部落");
        while (cell.getParent() != recommended) {
            cell = (View) cell.getParent();
        }
        recommended.performItemClick(cell, recommended.indexOfChild(cell), 0);
        TribeDetailActivity tribe = Robolectric.buildActivity(TribeDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(1500);
        View screen = tribe.getWindow().getDecorView();
        // the top bar: the tribe's name and 关注; the info block: its followers and posts as the server counts them
        assertNotNull(MainFragmentActivityTest.find(tribe.findViewById(R.id.top_bar), "综艺部落"));
        assertNotNull(MainFragmentActivityTest.find(screen, "0 关注"));
        assertNotNull(MainFragmentActivityTest.find(screen, "1 帖子"));

        MainFragmentActivityTest.find(screen, tribe.getString(R.string.add_followed)).performClick();
        AppLauncher.runLooper(800);
        assertEquals("[\"101\",\"103\",\"102\"]", Data.json("community").getJSONObject("tribeFollows").getJSONArray("alice").toString());
        MainFragmentActivityTest.find(screen, tribe.getString(R.string.have_followed)).performClick();
        AppLauncher.runLooper(800);
        assertEquals("[\"101\",\"103\"]", Data.json("community").getJSONObject("tribeFollows").getJSONArray("alice").toString());
        assertNotNull(MainFragmentActivityTest.find(screen, tribe.getString(R.string.add_followed)));
    }
}
