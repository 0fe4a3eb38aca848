package com.zalnera.androidphone.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalnera.localserver.LocalServer;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App update: the package the update server offers is fetched into the update folder while the progress screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void offeredPackageIsDownloadedWithItsProgressScreen() throws Exception {
        LocalServer.start();
        // the update runs from the screen that offered it (ManualUpdateRunnable)
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ApkDownloader.download(screen, "http://android.config.example/apk/zalnera-5.0.1.apk", folder.getRoot());

        File apk = new File(folder.getRoot(), "zalnera-5.0.1.apk");
        assertEquals("5.0.1", screen.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).versionName); // a real package
        // the latest screen comes first: the installer, opened on the package, after the progress screen
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
        Intent progress = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdateProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertFalse(ApkDownloader.downloadFailed);
    }

    @Test
    public void missingPackageFailsTheDownload() throws Exception {
        LocalServer.start();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ApkDownloader.download(screen, "http://android.config.example/apk/none-1.apk", folder.getRoot());
        assertTrue(ApkDownloader.downloadFailed);
    }
}
