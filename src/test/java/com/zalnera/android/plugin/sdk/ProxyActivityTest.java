package com.zalnera.android.plugin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plug-in launcher's proxy opens the named plug-in screen, or the plug-in's home screen, with the caller's extras. */
@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {

    private Intent opened(String className) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProxyActivity.class);
        intent.putExtra(ProxyActivity.EXTRA_APK_PATH, "/data/plugins/gamecenter.apk");
        intent.putExtra("gid", "101");
        if (className != null) {
            intent.putExtra(ProxyActivity.EXTRA_CLASS, className);
        }
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, intent).create().get();
        assertTrue(proxy.isFinishing());
        return shadowOf(proxy).getNextStartedActivity();
    }

    @Test
    public void namedScreenOpensWithTheCallersExtras() {
        Intent next = opened("com.zalnera.vas.gamecenter.activity.GCMessageDetailActivity");
        assertEquals("com.zalnera.vas.gamecenter.activity.GCMessageDetailActivity", next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("gid"));
    }

    @Test
    public void noScreenNamedOpensTheHomeScreen() {
        assertEquals(ProxyActivity.DEFAULT_CLASS, opened(null).getComponent().getClassName());
    }
}
