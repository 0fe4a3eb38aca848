package com.zalnera.androidphone.layout.template.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.category.CmsCateActivity;
import com.zalnera.androidphone.ui.search.SearchActivity;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The header of a main page: the one the server sends, or the built-in one where the page has none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HeaderTemplateTest {

    @Test
    public void cateWithoutServedHeaderShowsTheBuiltInEntries() throws Exception {
        LocalServer.start();
        MainFragmentActivity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        AppLauncher.runLooper(3000);
        // the home's served header: download, record, search, 分类
        View cateEntry = entries(home).getChildAt(3).findViewById(R.id.iamgeview);
        // it shows its picture (the word 分类) at a finger's size
        assertTrue(MainFragmentActivityTest.fingerSized(cateEntry, cateEntry.getHeight())
                && cateEntry.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        cateEntry.performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(CmsCateActivity.class.getName(), sent.getComponent().getClassName());

        CmsCateActivity cate = Robolectric.buildActivity(CmsCateActivity.class, sent).setup().get();
        AppLauncher.runLooper(2000);
        // 分类 serves no header: the built-in download, record and search show, and open their screens
        ViewGroup row = entries(cate);
        assertEquals(3, row.getChildCount());
        View search = row.getChildAt(2).findViewById(R.id.iamgeview);
        assertTrue(search.isShown() && search.getWidth() > 0 && search.getBackground() != null);
        search.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(cate).getNextStartedActivity().getComponent().getClassName());
    }

    private static ViewGroup entries(Activity screen) {
        ViewGroup header = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.top_buttons_view)).getChildAt(0);
        return (ViewGroup) header.getChildAt(0);
    }
}
