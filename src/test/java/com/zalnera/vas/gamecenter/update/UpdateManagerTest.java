package com.zalnera.vas.gamecenter.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.ui.category.CategoryJumper;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.CategoryWebActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game SDK's update check that the web screen starts (game_sdk.php?ac=update): 更新 downloads the package for the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private static void runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void webScreenOffersTheUpdateAndOpensTheInstaller() throws Exception {
        Data.reset();
        LocalServer.start();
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
        final Intent[] installer = new Intent[1];
        runUntil(() -> (installer[0] = shadowOf(web).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        PackageInfo apk = web.getPackageManager().getPackageArchiveInfo(installer[0].getData().getPath(), 0);
        assertEquals(2, apk.versionCode);
    }
}
