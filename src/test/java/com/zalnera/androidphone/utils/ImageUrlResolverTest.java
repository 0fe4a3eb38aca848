package com.zalnera.androidphone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Poster addresses get the large size on a wide screen and stay as they are on a narrow one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageUrlResolverTest {

    @Test
    @Config(qualifiers = "w411dp-h731dp-xhdpi")
    public void wideScreenTakesLargePosters() {
        ImageUrlResolver resolver = new ImageUrlResolver(RuntimeEnvironment.getApplication());
        assertEquals("http://img.example/cp308/a.jpg", resolver.normalizeImageUrl(" http://img.example/cp120/a.jpg "));
        assertEquals("http://img.example/b_230X306.jpg", resolver.adjustImageUrl("http://img.example/b_96X128.jpg"));
        assertNull(resolver.normalizeImageUrl(""));
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void narrowScreenKeepsSmallPosters() {
        ImageUrlResolver resolver = new ImageUrlResolver(RuntimeEnvironment.getApplication());
        assertEquals("http://img.example/cp120/a.jpg", resolver.adjustImageUrl("http://img.example/cp120/a.jpg"));
    }
}
