package com.zalnera.androidphone.utils;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A phone with only its own storage offers no card folder to the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class StoragePathUtilsTest {

    @Test
    public void noRemovableCardNoPath() {
        assertNull(StoragePathUtils.getStoragePath(RuntimeEnvironment.getApplication()));
    }
}
