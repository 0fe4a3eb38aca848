package com.zalnera.androidphone.ui.tribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a post's tribe name opens the tribe's detail, where the user follows and unfollows it. */
@RunWith(RobolectricTestRunner.class)
public class TribeDetailActivityTest {

    @Test
    public void followsAndUnfollowsTheTribe() throws Exception {
        TribePostDetailActivity post = TribePostDetailActivityTest.openPost("5001");
        post.headView.tribeInfoView.performClick();
        TribeDetailActivity tribe = Robolectric.buildActivity(TribeDetailActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(1500);
        assertEquals("102", tribe.tribeId);
        // the tribe's info block: its name, followers and posts as the server counts them
        assertEquals("综艺部落", ((TextView) tribe.findViewById(R.id.tribe_name)).getText().toString());
        assertEquals("0 关注", ((TextView) tribe.findViewById(R.id.follow_info)).getText().toString());
        assertEquals("1 帖子", ((TextView) tribe.findViewById(R.id.post_info)).getText().toString());
        assertEquals(tribe.getString(R.string.add_followed), tribe.followButton.getText().toString());

        tribe.followButton.performClick();
        AppLauncher.runLooper(800);
        assertEquals("[\"101\",\"103\",\"102\"]", Data.json("community").getJSONObject("tribeFollows").getJSONArray("alice").toString());
        assertEquals(tribe.getString(R.string.have_followed), tribe.followButton.getText().toString());
        tribe.followButton.performClick();
        AppLauncher.runLooper(800);
        assertEquals("[\"101\",\"103\"]", Data.json("community").getJSONObject("tribeFollows").getJSONArray("alice").toString());
    }
}
