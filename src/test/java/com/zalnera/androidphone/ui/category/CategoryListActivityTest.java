package com.zalnera.androidphone.ui.category;

import static com.zalnera.androidphone.ui.MainFragmentActivityTest.find;
import static com.zalnera.androidphone.ui.MainFragmentActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.localserver.LocalServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Category lists: a "more" link opens the list of its category and filter, page after page as the user scrolls. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {

    /** The list screen as LinkRouter opens it for a module's native link. */
    private static CategoryListActivity open(String link) throws Exception {
        LocalServer.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActionParams params = new ActionParams();
        params.linkType = "native";
        params.link = link;
        params.title = "电影";
        LinkRouter.handleNativeLink(from, params, 0);
        Intent sent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), sent.getComponent().getClassName());
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, sent).setup().get();
        AppLauncher.runLooper(1500);
        return list;
    }

    /** On a screen tall enough to show the whole first page, its end is in sight at once. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void reachingTheEndLoadsTheNextPage() throws Exception {
        ShadowChoreographer.setFrameDelay(Duration.ZERO); // frames drawn while opening move the clock 15 ms each otherwise
        CategoryListActivity list = open("app://aph.ixraren.com/v4/cate/more?type=1&position=all");
        assertEquals(15, list.channels.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list's delayed load-more
        AppLauncher.runLooper(1500);
        assertEquals(21, list.channels.size());
    }

    @Test
    public void filterOfTheLinkNarrowsTheList() throws Exception {
        CategoryListActivity list = open("app://aph.ixraren.com/v4/cate/more?type=1&position=area&param=area%3D%E7%BE%8E%E5%9B%BD");
        assertEquals(6, list.channels.size());
        assertEquals("电影", ((TextView) list.findViewById(com.zalnera.vas.gamecenter.R.id.category_list_title)).getText().toString());
        for (ChannelInfo channel : list.channels) {
            assertEquals("美国", channel.area);
        }
    }

    @Test
    public void cateScreenOpensTheListOfACategory() throws Exception {
        LocalServer.start();
        // as LinkRouter opens the exact cate link
        CmsCateActivity cate = Robolectric.buildActivity(CmsCateActivity.class).setup().get();
        AppLauncher.runLooper(2000);
        View movie = find(cate.getWindow().getDecorView(), "电影");
        assertTrue("the cell shows its served picture", ((android.widget.ImageView) ((View) movie.getParent()).findViewById(com.zalnera.vas.gamecenter.R.id.icon)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        while (!movie.isClickable()) {
            movie = (View) movie.getParent();
        }
        movie.performClick();
        Intent sent = Shadows.shadowOf(cate).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), sent.getComponent().getClassName());
    }

    /** Turned (the screen recreated), 分类 still shows one category screen, not a second one over it. */
    @Test
    public void cateScreenTurnedShowsItsCategoriesOnce() throws Exception {
        LocalServer.start();
        ActivityController<CmsCateActivity> controller = Robolectric.buildActivity(CmsCateActivity.class).setup();
        AppLauncher.runLooper(2000);
        controller.recreate();
        AppLauncher.runLooper(2000);
        CmsCateActivity cate = controller.get();
        assertEquals(1, ((ViewGroup) cate.findViewById(com.zalnera.vas.gamecenter.R.id.container)).getChildCount());
        assertEquals(1, Collections.frequency(AppLauncher.texts(cate.getWindow().getDecorView()), "电影"));
    }

    /** 分类 → the tapped category's list, as a user opens it. */
    private static CategoryListActivity openFromCate(String category) throws InterruptedException {
        CmsCateActivity cate = Robolectric.buildActivity(CmsCateActivity.class).setup().get();
        AppLauncher.runLooper(2000);
        tap(cate.getWindow().getDecorView(), category);
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, Shadows.shadowOf(cate).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(3000);
        return list;
    }

    /** 分类 → 综艺: a row shows its duration, summed from its episodes; 分类 → 电视剧: a series cell its episodes' label, and 小小航海家 is listed with the series. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void cateListsShowDurationsAndSeriesLabels() throws Exception {
        LocalServer.start();
        for (String[] shown : new String[][] {{"综艺", "周末大歌会", "时长：1:30:00"}, {"电视剧", "小小航海家", "全2集"}}) {
            CategoryListActivity list = openFromCate(shown[0]);
            assertTrue(shown[1], find(list.getWindow().getDecorView(), shown[1]) != null);
            assertTrue(AppLauncher.texts(list.getWindow().getDecorView()).toString(), find(list.getWindow().getDecorView(), shown[2]) != null);
        }
    }

    /** 分类 → 电影 opens newest first; a tap on 最热 reloads it hottest first, each cell with its play count. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sortRowReordersTheList() throws Exception {
        LocalServer.start();
        CategoryListActivity list = openFromCate("电影");
        List<String> shown = AppLauncher.texts(list.listView);
        assertTrue(shown.toString(), shown.indexOf("暗流") >= 0 && shown.indexOf("暗流") < shown.indexOf("归途"));

        tap(list.getWindow().getDecorView(), "最热");
        AppLauncher.runLooper(3000);
        shown = AppLauncher.texts(list.listView);
        assertTrue(shown.toString(), shown.indexOf("归途") >= 0 && shown.indexOf("归途") < shown.indexOf("暗流"));
        assertTrue(shown.toString(), find(list.listView, "播放：235.0万") != null);
    }

    /** From the start: a home module's "更多" opens its category, whose filter module loads the category's programmes. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void homeModuleMoreOpensItsCategoryList() throws Exception {
        LocalServer.start();
        MainFragmentActivity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(3000);
        View more = find(home.getWindow().getDecorView(), "热播电视剧");
        while (!more.hasOnClickListeners()) {
            more = (View) more.getParent();
        }
        more.performClick();
        Intent sent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), sent.getComponent().getClassName());
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, sent).setup().get();
        AppLauncher.runLooper(3000);
        // on screen: the module's name as the title, then the programmes under the filter row
        List<String> shown = AppLauncher.texts(list.getWindow().getDecorView());
        assertEquals("热播电视剧", shown.get(0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("远方的灯", "春日来信", "长街")));
    }
}
