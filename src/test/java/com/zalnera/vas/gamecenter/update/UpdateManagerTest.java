package com.zalnera.vas.gamecenter.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.ui.category.CategoryJumper;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.CategoryWebActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game SDK's update check that the web screen starts (game_sdk.php?ac=update): 更新 downloads the package for the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private static void runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The web screen that a page link opens, once the update check that it starts has offered the update, and 更新 is tapped. */
    private static CategoryWebActivity tapUpdateOnTheOffer() throws Exception {
        OverlapItem item = new OverlapItem();
        item.target = "html5";
        item.link = "http://act.video.example/page.html";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryJumper.openItem(from, item, 1);
        CategoryWebActivity web = Robolectric.buildActivity(CategoryWebActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，是否更新?", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return web;
    }

    @Test
    public void webScreenOffersTheUpdateAndOpensTheInstaller() throws Exception {
        Data.reset();
        LocalServer.start();
        final CategoryWebActivity web = tapUpdateOnTheOffer();
        final Intent[] installer = new Intent[1];
        runUntil(() -> (installer[0] = shadowOf(web).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        PackageInfo apk = web.getPackageManager().getPackageArchiveInfo(installer[0].getData().getPath(), 0);
        assertEquals(2, apk.versionCode);
    }

    /** The finished package is kept in the app's own storage, where no other app can replace it before it is installed. */
    @Test
    public void downloadedPackageStaysInTheAppsOwnStorage() throws Exception {
        Data.reset();
        LocalServer.start();
        final CategoryWebActivity web = tapUpdateOnTheOffer();
        final Intent[] installer = new Intent[1];
        runUntil(() -> (installer[0] = shadowOf(web).getNextStartedActivity()) != null);
        String path = installer[0].getData().getPath();
        assertTrue(path, path.startsWith(web.getFilesDir().getPath() + "/"));
    }

    /** The update check's answer names the package to install: it is asked over https. */
    @Test
    public void updateCheckIsAskedOverHttps() throws Exception {
        Data.reset();
        LocalServer.start();
        List<String> asked = LoginFlow.addressesAsked(() -> {
            final CategoryWebActivity web = tapUpdateOnTheOffer();
            runUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
        });
        assertTrue(asked.toString(), asked.toString().contains("https://m.g.acme.example/open_api/game_sdk.php"));
    }

    /** A package address that the server answers with 404: the download fails, and its error page goes to no installer. */
    @Test
    public void missingPackageFailsTheDownload() throws Exception {
        Data.reset();
        LocalServer.start();
        Data.json("gamecenter").getJSONObject("appUpdate").put("url", "http://download.video.example/gone/gamecenter.apk");
        CategoryWebActivity web = tapUpdateOnTheOffer();
        runUntil(() -> "下载失败，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载失败，请重新下载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
