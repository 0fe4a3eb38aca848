package com.zalnera.androidphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.androidphone.ui.barcode.BarcodeCaptureActivity;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.usercenter.template.UsercenterOtherTemplateView;

import com.zalnera.android.util.DirectoryManager;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.layout.template.TemplateViewFactory;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: the launcher opens on the home tab, which shows the modules the server sends for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainFragmentActivityTest {

    @Test
    public void homeTabShowsTheServedModules() throws Exception {
        LocalServer.start();
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(3000);

        assertEquals("home", activity.getCurrentTab());
        List<String> shown = AppLauncher.texts(activity.getWindow().getDecorView());
        JSONArray modules = Data.json("data").getJSONObject("cms").getJSONObject("app://aph.ixraren.com/v4/home")
                .getJSONArray("modules");
        List<String> expected = new ArrayList<String>();
        // every module: the home is one page (its list never loads a next one)
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            // the home lists the modules of the templates it knows (banners need live sections)
            if (TemplateViewFactory.isKnownTemplate(module.optString("templateType"))
                    && TemplateViewFactory.isStandardTemplate(module.optString("templateType"))) {
                expected.add(module.getString("title"));
            }
        }
        assertFalse("the server sends modules the home can show", expected.isEmpty());
        assertTrue(shown + " holds " + expected, shown.containsAll(expected));
        // a module with a "more" link says 更多 beside its title; the others don't
        int more = 0;
        for (int i = 0; i < modules.length(); i++) {
            more += modules.getJSONObject(i).has("moreLink") ? 1 : 0;
        }
        assertEquals(more, java.util.Collections.frequency(shown, "更多"));
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        // closed, then started again with the server stopped: the home shows its cached modules
        activity.finish();
        LocalServer.stop();
        activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(3000);
        assertTrue(AppLauncher.texts(activity.getWindow().getDecorView()).containsAll(expected));
    }

    @Test
    public void serverUnreachableShowsTheEmptyView() throws Exception {
        LocalServer.start();
        LocalServer.stop();
        // nothing cached from an earlier start: the home has nothing of its own to show
        File[] cached = new File(DirectoryManager.HTTP_CACHE_DIR).listFiles();
        for (int i = 0; cached != null && i < cached.length; i++) {
            cached[i].delete();
        }
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(3000);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.category_loading).getVisibility());
    }

    @Test
    public void tappingAHomeItemOpensItsChannelDetail() throws Exception {
        LocalServer.start();
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(3000);

        View item = find(activity.getWindow().getDecorView(), "远方的灯");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        assertTrue("the cell's corner label", find(item, "更新至2集") != null);
        item.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2001, ((ChannelInfo) opened.getSerializableExtra("detail")).getVid());
        // after the start (its global config loaded) the detail loads and lists the channel's episodes
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, opened).setup().get();
        AppLauncher.runLooper(3000);
        assertEquals(View.GONE, detail.findViewById(R.id.no_detail).getVisibility());
        assertEquals(2, ((android.widget.ListView) detail.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void userTabShowsTheServedUserCentreWhoseItemsOpen() throws Exception {
        LocalServer.start();
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // a tap on the tab bar's "user" indicator
        tap(activity.getWindow().getDecorView(), "我的");
        AppLauncher.runLooper(3000);
        assertEquals("user", activity.getCurrentTab());
        // on the first open the page shows the modules the server serves, each once and in its order
        JSONArray modules = Data.json("data").getJSONObject("cms").getJSONObject("app://aph.ixraren.com/v4/usercenter")
                .getJSONArray("modules");
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < modules.length(); i++) {
            if (modules.getJSONObject(i).has("title")) {
                titles.add(modules.getJSONObject(i).getString("title"));
            }
        }
        List<String> shown = AppLauncher.texts(activity.getWindow().getDecorView());
        shown.retainAll(titles);
        assertEquals(titles, shown);
        // its services open their screens
        View more = find(activity.getWindow().getDecorView(), "更多服务");
        while (!(more instanceof UsercenterOtherTemplateView)) {
            more = (View) more.getParent();
        }
        View item = find(more, "设置");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findTabShowsTheServedLinksWhichOpenTheirScreens() throws Exception {
        LocalServer.start();
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // a tap on the tab bar's "find" indicator
        tap(activity.getWindow().getDecorView(), "发现");
        AppLauncher.runLooper(3000);
        List<String> shown = AppLauncher.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("游戏中心", "应用市场", "扫一扫", "全网搜", "遥控器", "局域网")));
        // each cell shows its served picture, with its whole title under it and the divider at the cell's foot
        View title = find(activity.getWindow().getDecorView(), "游戏中心");
        View cell = (View) title.getParent();
        View icon = cell.findViewById(R.id.icon);
        assertTrue(((android.widget.ImageView) icon).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue(title.getTop() >= icon.getBottom() && title.getRight() <= cell.getWidth()
                && ((TextView) title).getLayout().getEllipsisCount(0) == 0);
        View line = cell.findViewById(R.id.bottom_line);
        assertTrue(line.getTop() >= icon.getBottom() && line.getBottom() == cell.getHeight());
        View scan = find(activity.getWindow().getDecorView(), "扫一扫");
        while (!scan.hasOnClickListeners()) {
            scan = (View) scan.getParent();
        }
        scan.performClick();
        assertEquals(BarcodeCaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The view that shows the text, as a user sees it: shown, with a width and height above 0. */
    public static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** v is shown, its side (its width or its height, in px) a finger's size: 48dp or more. */
    public static boolean fingerSized(View v, int side) {
        return v.isShown() && side >= 48 * v.getResources().getDisplayMetrics().density;
    }

    /** Taps what shows the text: the view that holds it and hears the tap. */
    public static void tap(View under, String text) {
        View v = find(under, text);
        assertTrue(text + " shown", v != null);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
