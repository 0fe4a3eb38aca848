package com.zalnera.androidphone.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.data.database.EntertainmentChannelDb;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.detail.layout.CommentItemView;
import com.zalnera.androidphone.ui.detail.layout.MyChannelItemLayout;
import com.zalnera.androidphone.ui.entertainment.columns.MyChannelDetailActivity;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Friends: my follow list opens the followed user's centre (state, posts; a post's channel card opens the channel, followed or not by the user), where a tap unfollows. */
@RunWith(RobolectricTestRunner.class)
public class FollowerCenterActivityTest {

    /** alice opens bob's centre from her follow list; its posts are loaded. */
    private static FollowerCenterActivity bobsCentre() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        FollowerListActivity list = Robolectric.buildActivity(FollowerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowerListActivity.class)).setup().get();
        for (int i = 0; i < 50 && list.users.isEmpty(); i++) {
            AppLauncher.runLooper(100);
        }
        ListView rows = (ListView) list.findViewById(R.id.list);
        rows.performItemClick(null, 1, 0);
        FollowerCenterActivity centre = Robolectric.buildActivity(FollowerCenterActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        MessageLayout posts = (MessageLayout) centre.findViewById(R.id.message);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the posts load 200 ms after the screen opens
        for (int i = 0; i < 50 && posts.pageLists.isEmpty(); i++) {
            AppLauncher.runLooper(100);
        }
        return centre;
    }

    @Test
    public void followListOpensTheCentreThatUnfollows() throws Exception {
        FollowerCenterActivity centre = bobsCentre();
        TextView state = (TextView) centre.findViewById(R.id.add_text);
        for (int i = 0; i < 50 && state.getText().length() == 0; i++) {
            AppLauncher.runLooper(100);
        }
        MessageLayout posts = (MessageLayout) centre.findViewById(R.id.message);
        assertEquals("bob", centre.userName);
        assertEquals(centre.getString(R.string.follow_ok), state.getText().toString());
        assertTrue(AppLauncher.texts(posts.adapter.getView(1, null, posts.listView)).contains("Good film."));
        // bob's newest post is about a channel: its card opens the channel
        android.view.View card = MainFragmentActivityTest.find(posts.listView, "美食频道");
        while (!(card instanceof MyChannelItemLayout)) {
            card = (android.view.View) card.getParent();
        }
        card.performClick();
        MyChannelDetailActivity channel = Robolectric.buildActivity(MyChannelDetailActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(1500);
        assertTrue(AppLauncher.texts(channel.getWindow().getDecorView()).contains("家常红烧肉"));
        // the fans menu shows and opens bob's fans
        android.view.View fans = MainFragmentActivityTest.find(centre.getWindow().getDecorView(), "粉丝");
        ((android.view.View) fans.getParent()).performClick();
        Intent fansList = shadowOf(centre).getNextStartedActivity();
        assertEquals(FollowerListActivity.class.getName(), fansList.getComponent().getClassName());
        assertTrue(fansList.getBooleanExtra(FollowerListActivity.extraFollowerKey, false));

        centre.findViewById(R.id.add).performClick();
        for (int i = 0; i < 50 && Data.json("user-data").getJSONArray("follows").length() > 0; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(0, Data.json("user-data").getJSONArray("follows").length());
    }

    /** alice's centre of bob shows bob's gender, not hers. */
    @Test
    public void theCentreShowsTheViewedUsersGender() throws Exception {
        ImageView gender = (ImageView) bobsCentre().findViewById(R.id.iv_gender);
        for (int i = 0; i < 50 && gender.getDrawable() == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(View.VISIBLE, gender.getVisibility());
        assertEquals("male", gender.getResources().getResourceEntryName(shadowOf(gender.getDrawable()).getCreatedFromResId()));
    }

    @Test
    public void aChannelAnotherAccountFollowedHereIsNotFollowedByTheNextUser() throws Exception {
        // bob follows the channel on this phone, from its page
        LoginFlow.logIn("bob", "bob456");
        ChannelItem followed = new ChannelItem();
        followed.id = "701";
        followed.name = "美食频道";
        MyChannelDetailActivity page = Robolectric.buildActivity(MyChannelDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyChannelDetailActivity.class).putExtra("entertainment_follow", followed)
                        .putExtra("entertainment_view_visiable", 1).putExtra("view_from", 33)).setup().get();
        AppLauncher.runLooper(1500);
        page.findViewById(R.id.channel_follow_btn).performClick();
        AppLauncher.runLooper(1500);
        assertTrue(EntertainmentChannelDb.isFollowed(page, "701", "bob"));
        // then alice logs in; the channel card of bob's post opens the channel as one she does not follow
        FollowerCenterActivity centre = bobsCentre();
        MessageLayout posts = (MessageLayout) centre.findViewById(R.id.message);
        View card = MainFragmentActivityTest.find(posts.listView, "美食频道");
        while (!(card instanceof MyChannelItemLayout)) {
            card = (View) card.getParent();
        }
        card.performClick();
        ChannelItem opened = (ChannelItem) shadowOf(centre).getNextStartedActivity().getSerializableExtra("entertainment_follow");
        assertEquals("701", opened.channelId);
        assertFalse(opened.followed);
    }

    @Test
    public void aLikeOnAReplyGoesToThatReply() throws Exception {
        MessageLayout posts = (MessageLayout) bobsCentre().findViewById(R.id.message);
        // scrolled down to bob's second post, "Good film.", with alice's reply "Agreed." under it
        posts.listView.setSelectionFromTop(2, -200);
        shadowOf(Looper.getMainLooper()).idle();
        View reply = MainFragmentActivityTest.find(posts.listView, "Agreed.");
        while (!(reply instanceof CommentItemView)) {
            reply = (View) reply.getParent();
        }
        MainFragmentActivityTest.tap(reply, "赞");
        for (int i = 0; i < 50 && Data.json("user-data").getJSONArray("comments").getJSONObject(2).getInt("upCount") == 0
                && Data.json("user-data").getJSONArray("comments").getJSONObject(0).getInt("upCount") == 4; i++) {
            AppLauncher.runLooper(100);
        }
        JSONArray comments = Data.json("user-data").getJSONArray("comments");
        assertEquals("Agreed. liked", 1, comments.getJSONObject(2).getInt("upCount"));
        assertEquals("Good film. not liked", 4, comments.getJSONObject(0).getInt("upCount"));
        assertTrue(AppLauncher.texts(reply).contains("1  "));
    }

    @Test
    public void microblogFriendsWithAnAccountAreFollowedTheOthersInvited() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        RuntimeEnvironment.getApplication().getSharedPreferences("sina_token2", 0).edit().putString("access_token", "STANDIN_WEIBO_TOKEN").commit();
        FollowerListActivity list = Robolectric.buildActivity(FollowerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowerListActivity.class)).setup().get();
        list.findViewById(R.id.add_friend_btn).performClick();
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.add_from_sina).performClick();
        AddFriendListActivity friends = Robolectric.buildActivity(AddFriendListActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list loads 200 ms after the screen opens
        for (int i = 0; i < 50 && friends.adapter.getCount() < 2; i++) {
            AppLauncher.runLooper(100);
        }
        ListView rows = (ListView) friends.findViewById(R.id.list);
        // film_fan (5001) is bob here, whom alice follows; series_fan has no account
        assertTrue(AppLauncher.texts(friends.adapter.getView(0, null, rows)).contains(friends.getString(R.string.follow_ok)));
        friends.adapter.getView(1, null, rows).findViewById(R.id.add).performClick();
        for (int i = 0; i < 50 && Data.json("user").getJSONArray("weibo_statuses").length() == 0; i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue(Data.json("user").getJSONArray("weibo_statuses").getJSONObject(0).getString("text").startsWith("@series_fan"));
        friends.adapter.getView(0, null, rows).findViewById(R.id.add).performClick();
        for (int i = 0; i < 50 && Data.json("user-data").getJSONArray("follows").length() > 0; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(0, Data.json("user-data").getJSONArray("follows").length());
        // the task's last message, which closes its dialog, is handled here and not in the next test
        for (int i = 0; i < 50 && friends.loadingMore; i++) {
            AppLauncher.runLooper(100);
        }
    }
}
