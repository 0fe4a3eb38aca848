package com.zalnera.androidphone.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.ui.category.CategoryJumper;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Web pages: an html5 module opens its page in the web screen, whose script calls the app's components and gets their answer. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewTest {

    @Test
    public void pageOpensAndItsScriptReachesTheComponents() throws Exception {
        OverlapItem item = new OverlapItem();
        item.target = "html5";
        item.link = "http://act.video.example/page.html";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryJumper.openItem(from, item, 1);
        Intent sent = shadowOf(from).getNextStartedActivity();
        CategoryWebActivity web = Robolectric.buildActivity(CategoryWebActivity.class, sent).setup().get();

        ShadowWebView page = shadowOf(((CommonWebView) web.findViewById(R.id.webView)).getWebView());
        assertEquals(item.link, page.getLastLoadedUrl());

        Object bridge = page.getJavascriptInterface("ppexternal");
        Method callFunc = bridge.getClass().getMethod("callFunc", String.class, String.class, String.class);
        callFunc.setAccessible(true);
        callFunc.invoke(bridge, "e1", "getDeviceInfo", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript:ppsdk._emit('success', 'e1', '{"));
    }
}
