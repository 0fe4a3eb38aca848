package com.zalnera.androidphone.ui.tribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "my tribes" lists the followed and the recommended tribes; a followed tribe opens the
 * tribe home on that tribe's feed; in editing, a recommended tribe moves to the followed ones, saved on "done".
 */
@RunWith(RobolectricTestRunner.class)
public class TribeListActivityTest {

    @Test
    public void followedTribeOpensItsFeed() throws Exception {
        TribePostDetailActivity post = TribePostDetailActivityTest.openPost("5001"); // logs alice in
        TribeListActivity list = Robolectric.buildActivity(TribeListActivity.class,
                TribeActivityTest.openLink(post, "app://aph.ixraren.com/v4/tribeusercenter/tribe")).setup().get();
        AppLauncher.runLooper(1000);
        assertEquals("101 103", list.followList.get(0).getTribeId() + " " + list.followList.get(1).getTribeId());
        assertEquals("102", list.recommendList.get(0).getTribeId()); // followed ones are not recommended again
        // each hint shows above the grid it names
        assertTrue(shownAbove(list.findViewById(R.id.hint1), list.findViewById(R.id.follow_list))
                && shownAbove(list.findViewById(R.id.hint2), list.findViewById(R.id.recommend_list)));

        GridView followed = list.findViewById(R.id.follow_list);
        followed.performItemClick(followed.getChildAt(0), 0, 0);
        TribeActivity tribe = Robolectric.buildActivity(TribeActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        AppLauncher.runLooper(1000);
        String shown = AppLauncher.texts(tribe.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("电影部落"));
    }

    /** a and b are shown with a size, a's bottom over b's top. */
    private static boolean shownAbove(View a, View b) {
        int[] at = new int[2];
        int[] bt = new int[2];
        a.getLocationInWindow(at);
        b.getLocationInWindow(bt);
        return a.isShown() && a.getWidth() > 0 && a.getHeight() > 0 && b.isShown() && b.getHeight() > 0
                && at[1] + a.getHeight() <= bt[1];
    }

    @Test
    public void editingFollowsARecommendedTribeAndSavesTheList() throws Exception {
        TribePostDetailActivity post = TribePostDetailActivityTest.openPost("5001"); // logs alice in
        TribeListActivity list = Robolectric.buildActivity(TribeListActivity.class,
                TribeActivityTest.openLink(post, "app://aph.ixraren.com/v4/tribeusercenter/tribe")).setup().get();
        AppLauncher.runLooper(1000);
        list.findViewById(R.id.edit).performClick();
        GridView recommended = list.findViewById(R.id.recommend_list);
        recommended.performItemClick(recommended.getChildAt(0), 0, 0); // 102
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewById(R.id.edit).performClick(); // done: the list is saved
        AppLauncher.runLooper(1000);
        assertEquals("[\"101\",\"103\",\"102\"]",
                Data.json("community").getJSONObject("tribeFollows").getJSONArray("alice").toString());
    }
}
