package com.zalnera.androidphone.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The channel-type rules that pick the detail screen and the list layout. */
public class ScreenUtilsTest {

    @Test
    public void sensationTypeOpensItsOwnDetail() {
        assertTrue(ScreenUtils.isSensationType("211231"));
        assertTrue(ScreenUtils.isSensation(211231));
        assertFalse(ScreenUtils.isSensationType("1"));
        // a type that is not a number is never the sensation type
        assertFalse(ScreenUtils.isSensationChannel("abc"));
        assertFalse(ScreenUtils.isSensationType((String) null));
    }

    @Test
    public void longVideoCategories() {
        assertTrue(ScreenUtils.isLongVideo(1));
        assertTrue(ScreenUtils.isLongVideoCategory(75099));
        assertFalse(ScreenUtils.isLongVideo(4));
    }
}
