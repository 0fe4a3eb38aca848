package com.zalnera.androidphone.ui.discover;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.zalnera.android.util.ConfigUtil;
import com.zalnera.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discover badge: shown while the config announces discover news newer than the user saw, gone once seen. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverBadgeHelperTest {

    @Test
    public void badgeShowsNewsUntilTheyAreSeen() {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        View badge = new View(app);
        DiscoverBadgeHelper.updateVisibility(app, badge);
        assertEquals(View.GONE, badge.getVisibility());

        // the start's config refresh (DownloadConfigHelper.refreshConfig) brings the news times
        ConfigUtil.downloadConfig(app, "http://android.config.example/globalConfig", "android_phone", "");
        DiscoverBadgeHelper.updateVisibility(app, badge);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // opening the discover items records them as seen (DiscoverClickListener)
        ConfigUtil.setDiscoverActTimeLocal(app);
        ConfigUtil.setDiscoverMusicTimeLocal(app);
        ConfigUtil.set818ActTimeLocal(app);
        DiscoverBadgeHelper.updateVisibility(app, badge);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
