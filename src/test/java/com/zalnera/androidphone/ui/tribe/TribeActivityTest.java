package com.zalnera.androidphone.ui.tribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.views.TribeIndexTemplate;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.ui.usercenter.template.UserCentreTabTest;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tribe link opens the tribe home with the latest post of all tribes on top; the header's help entry, the introduction. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TribeActivityTest {

    static Intent openLink(Activity from, String link) {
        ActionParams params = new ActionParams();
        params.linkType = "native";
        params.link = link;
        assertTrue(LinkRouter.handleNativeLink(from, params, 0));
        return shadowOf(from).getNextStartedActivity();
    }

    /** The app as it starts (the launcher, with the start's global config), from which the links are followed. */
    static Activity launcher() throws Exception {
        Data.reset();
        LocalServer.start();
        Activity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(2000);
        return home;
    }

    @Test
    public void homeShowsTheLatestPosts() throws Exception {
        Activity home = launcher();
        TribeActivity tribe = Robolectric.buildActivity(TribeActivity.class, openLink(home, "app://aph.ixraren.com/v4/tribe"))
                .setup().get();
        AppLauncher.runLooper(1500);
        String shown = AppLauncher.texts(tribe.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("新番第一集的画面真不错") && shown.contains("动漫部落"));
        TribeIndexTemplate rows = find(tribe.getWindow().getDecorView(), TribeIndexTemplate.class);
        assertTrue(rows.getChildCount() > 1); // every post of the module is a row of the screen's width
        assertEquals(rows.getChildAt(0).getWidth(), rows.getChildAt(rows.getChildCount() - 1).getWidth());
        assertTrue(shown, !shown.contains("这部电影的结尾太震撼了")); // the oldest post comes with the next page

        PullToRefreshListView list = find(tribe.getWindow().getDecorView(), PullToRefreshListView.class);
        list.setSelection(list.getCount() - 1);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppLauncher.runLooper(1500);
        shown = AppLauncher.texts(tribe.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("这部电影的结尾太震撼了"));
    }

    @Test
    public void feedRowOpensItsPost() throws Exception {
        Activity home = launcher();
        TribeActivity tribe = Robolectric.buildActivity(TribeActivity.class, openLink(home, "app://aph.ixraren.com/v4/tribe"))
                .setup().get();
        AppLauncher.runLooper(1500);
        find(tribe.getWindow().getDecorView(), TribeIndexTemplate.class).getChildAt(0).performClick();
        Intent opened = shadowOf(tribe).getNextStartedActivity();
        assertEquals(TribePostDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5003", opened.getStringExtra("tribe_postid"));
    }

    /** From the start, as alice: the user tab's 我的部落 opens her tribe list. */
    static TribeListActivity openMyTribes() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        MainFragmentActivity home = UserCentreTabTest.openUserTab(UserCentreTabTest.launch());
        TribeListActivity list = Robolectric.buildActivity(TribeListActivity.class,
                UserCentreTabTest.tap(home, home.getWindow().getDecorView(), "我的部落")).setup().get();
        AppLauncher.runLooper(1000);
        return list;
    }

    @Test
    public void navOfAFollowedTribeOpensTheFeedOfAllTribes() throws Exception {
        TribeListActivity list = openMyTribes();
        GridView followed = list.findViewById(R.id.follow_list);
        followed.performItemClick(followed.getChildAt(0), 0, 0); // 电影部落
        TribeActivity tribe = Robolectric.buildActivity(TribeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(1500);
        View screen = tribe.getWindow().getDecorView();
        assertTrue(!AppLauncher.texts(screen).contains("新番第一集的画面真不错")); // a post of 动漫部落

        MainFragmentActivityTest.find(screen, "推荐").performClick();
        AppLauncher.runLooper(1500);
        assertTrue(AppLauncher.texts(screen).toString(), AppLauncher.texts(screen).contains("新番第一集的画面真不错"));
    }

    static <T> T find(View v, Class<T> type) {
        for (int i = 0; v instanceof ViewGroup && !type.isInstance(v) && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(v) ? type.cast(v) : null;
    }

    @Test
    public void headerHelpEntryOpensTheIntroduction() throws Exception {
        Activity home = launcher();
        TribeActivity tribe = Robolectric.buildActivity(TribeActivity.class, openLink(home, "app://aph.ixraren.com/v4/tribe"))
                .setup().get();
        AppLauncher.runLooper(1500);
        View help = tribe.findViewById(R.id.top_buttons_view).findViewById(R.id.iamgeview);
        assertTrue(help.isShown() && help.getWidth() > 0 && help.getHeight() > 0);
        help.performClick();
        TribeIntroduceActivity intro = Robolectric.buildActivity(TribeIntroduceActivity.class,
                shadowOf(tribe).getNextStartedActivity()).setup().get();
        assertTrue(intro.findViewById(R.id.example1).getLayoutParams().height > 0);
    }
}
