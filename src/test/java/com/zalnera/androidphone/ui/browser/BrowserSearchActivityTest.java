package com.zalnera.androidphone.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Browser search: the browser link opens the search page; a typed address opens in the web
 * page, which keeps the visited page in the history (by day) and a favourite when asked; a vod://
 * link on a page opens the video's detail; the history screen lists the favourite and the day.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserSearchActivityTest {

    @Test
    public void browsesKeepsHistoryAndFavouriteAndPlaysVodLinks() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionParams link = new ActionParams();
        link.linkType = "native";
        link.link = "app://aph.ixraren.com/v4/discover/browsersearch";
        LinkRouter.handleNativeLink(home, link, 0);
        BrowserSearchActivity search = Robolectric.buildActivity(BrowserSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("http://www.example.org/a");
        search.findViewById(R.id.search_btn).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals("http://www.example.org/a", ((CategoryInfo) open.getSerializableExtra("_type")).url);

        BrowserSearchWebActivity web = Robolectric.buildActivity(BrowserSearchWebActivity.class, open).setup().get();
        WebView page = (WebView) web.findViewById(R.id.webView);
        assertEquals("http://www.example.org/a", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "示例页");
        web.findViewById(R.id.browser_favirate).performClick();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "vod://300?apppid=2");
        AppLauncher.runLooper(100);
        Intent play = shadowOf(web).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), play.getComponent().getClassName());

        search.findViewById(R.id.list_title).performClick();
        BrowserSearchHistoryActivity history = Robolectric.buildActivity(BrowserSearchHistoryActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(300);
        assertEquals(1, history.historyAdapter.getCount());
        assertEquals(1, history.favoriteAdapter.getGroupCount());
        assertEquals("示例页", ((HistoryEntry) history.favoriteAdapter.getChild(0, 0)).time);
    }
}
