package com.zalnera.vas.gamecenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's manifest and the resources that aapt packed load through the app's Context. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appResourcesResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.zalnera.vas.gamecenter", context.getPackageName());
        assertEquals(context.getString(R.string.app_name),
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }
}
