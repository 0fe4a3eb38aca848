package com.zalnera.androidphone.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.share.ShareDialog;
import com.zalnera.androidphone.ui.usercenter.template.UserCentreTabTest;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Web pages: the discover tab's html5 entry opens its page in the web screen, whose script calls the app's components and gets their answer. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewTest {

    /** From the launcher, 发现 → 活动: the activity's web page as the app opens it. */
    private static ShadowWebView openActivityPage() throws Exception {
        LocalServer.start();
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        MainFragmentActivityTest.tap(activity.getWindow().getDecorView(), "发现");
        AppLauncher.runLooper(3000);
        Intent sent = UserCentreTabTest.tap(activity, activity.getWindow().getDecorView(), "活动");
        CategoryWebActivity web = Robolectric.buildActivity(CategoryWebActivity.class, sent).setup().get();
        return shadowOf(((CommonWebView) web.findViewById(R.id.webView)).getWebView());
    }

    @Test
    public void pageOpensAndItsScriptReachesTheComponents() throws Exception {
        ShadowWebView page = openActivityPage();
        String link = "http://act.video.example/huodong/spring.html";
        assertEquals(link, page.getLastLoadedUrl());
        try (java.util.Scanner served = new java.util.Scanner(new java.net.URL(link).openStream(), "UTF-8")) {
            assertTrue(served.useDelimiter("\\A").next().contains("<h3>新春观影季</h3>"));
        }

        Object bridge = page.getJavascriptInterface("ppexternal");
        Method callFunc = bridge.getClass().getMethod("callFunc", String.class, String.class, String.class);
        callFunc.setAccessible(true);
        callFunc.invoke(bridge, "e1", "getDeviceInfo", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript:ppsdk._emit('success', 'e1', '{"));
    }

    /** The page asks the device's info through the external bridge, whose calls come on the web view's script thread: the answer reaches the page on the main thread, the only one the web view may be used on. */
    @Test
    public void theExternalBridgeAnswersThePageOnTheMainThread() throws Exception {
        final ShadowWebView page = openActivityPage();
        final String shown = page.getLastLoadedUrl();

        final Object bridge = page.getJavascriptInterface("external");
        final String[] loadedOnBridge = new String[1];
        Thread script = new Thread(new Runnable() {
            public void run() {
                try {
                    bridge.getClass().getMethod("currentDeviceInfo", String.class).invoke(bridge, "onInfo");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                loadedOnBridge[0] = page.getLastLoadedUrl();
            }
        }, "JavaBridge");
        script.start();
        script.join();
        assertEquals("the web view is left alone on the script thread", shown, loadedOnBridge[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript: onInfo('{\"code\":1"));
    }

    @Test
    public void aPageOfAnotherSiteGetsNoAnswerFromTheComponents() throws Exception {
        ShadowWebView page = openActivityPage();

        // the user follows a link of the activity page to another site, whose script calls the bridge
        page.pushEntryToHistory("http://www.example.org/news.html");
        Object bridge = page.getJavascriptInterface("ppexternal");
        Method callFunc = bridge.getClass().getMethod("callFunc", String.class, String.class, String.class);
        callFunc.setAccessible(true);
        callFunc.invoke(bridge, "e2", "getDeviceInfo", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://act.video.example/huodong/spring.html", page.getLastLoadedUrl());
    }

    /** The page's share button calls the external bridge on the script thread: the share dialog opens on the main thread. */
    @Test
    public void thePagesShareOpensTheShareDialog() throws Exception {
        final Object bridge = openActivityPage().getJavascriptInterface("external");
        final Throwable[] failed = new Throwable[1];
        Thread script = new Thread(new Runnable() {
            public void run() {
                try {
                    bridge.getClass().getMethod("share", String.class, String.class)
                            .invoke(bridge, "{\"shareText\":\"新春观影季\",\"shareURL\":\"http://act.video.example/huodong/spring.html\"}", "onShare");
                } catch (Exception e) {
                    failed[0] = e.getCause();
                }
            }
        }, "JavaBridge");
        script.start();
        script.join();
        assertNull(String.valueOf(failed[0]), failed[0]);
        shadowOf(Looper.getMainLooper()).idle();
        boolean shareShown = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            shareShown |= dialog instanceof ShareDialog && dialog.isShowing();
        }
        assertTrue(String.valueOf(ShadowDialog.getShownDialogs()), shareShown);
    }
}
