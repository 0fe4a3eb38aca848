package com.zalnera.androidphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalnera.android.util.DirectoryManager;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.vas.gamecenter.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: a toggle is stored and shown again the next time; clearing the cache empties its folders once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** As LinkRouter opens it (app://aph.ixraren.com/v4/usercenter/setting). */
    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
    }

    @Test
    public void skipToggleIsStoredAndReadBack() {
        SettingsActivity screen = open();
        boolean before = ((ToggleButton) screen.findViewById(R.id.skip_checkbox)).isChecked();
        screen.findViewById(R.id.settings_skip_option).performClick();
        assertEquals(!before, ((ToggleButton) open().findViewById(R.id.skip_checkbox)).isChecked());
    }

    /** 自动旋转 is stored as the rotation setting and shown again the next time. */
    @Test
    public void rotateToggleIsStoredAndReadBack() {
        SettingsActivity screen = open();
        boolean before = ((ToggleButton) screen.findViewById(R.id.rotate_checkbox)).isChecked();
        MainFragmentActivityTest.tap(screen.getWindow().getDecorView(), "自动旋转");
        assertEquals(!before, ((ToggleButton) open().findViewById(R.id.rotate_checkbox)).isChecked());
    }

    @Test
    public void clearCacheDeletesOnlyOnceConfirmed() throws Exception {
        // the folder as on a new install (pictures that earlier tests in this JVM loaded are gone), then one picture
        com.zalnera.android.util.FileUtil.deleteAllFiles(new File(DirectoryManager.IMAGE_DIR));
        File cached = new File(DirectoryManager.IMAGE_DIR, "cover.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        java.nio.file.Files.write(cached.toPath(), new byte[6080]);
        SettingsActivity screen = open();
        // A few KB of pictures: well under a tenth of a MB.
        AppLauncher.runLooper(500);
        TextView size = (TextView) screen.findViewById(R.id.settings_clear_value);
        assertTrue(size.isShown() && size.getWidth() > 0);
        assertEquals("0.0MB", size.getText().toString());

        screen.findViewById(R.id.settings_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_cancel).performClick();
        AppLauncher.runLooper(500);
        assertTrue(cached.exists());

        screen.findViewById(R.id.settings_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm).performClick();
        AppLauncher.runLooper(1500);
        assertFalse(cached.exists());
        assertEquals(screen.getString(R.string.clear_cache_done), ShadowToast.getTextOfLatestToast());
    }
}
