package com.zalnera.androidphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ToggleButton;

import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings, video quality: the quality chosen is stored and shown checked next time; blu-ray needs VIP. */
@RunWith(RobolectricTestRunner.class)
public class SettingsVideoQualityActivityTest {

    /** The screen as SettingsActivity opens it for the play quality. */
    private static ActivityController<SettingsVideoQualityActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsVideoQualityActivity.class)
                .putExtra("download", false);
        return Robolectric.buildActivity(SettingsVideoQualityActivity.class, intent).setup();
    }

    @Test
    public void chosenQualityIsStoredAndReadBack() {
        SettingsVideoQualityActivity screen = open().get();
        assertTrue(((ToggleButton) screen.findViewById(R.id.check_hd)).isChecked());
        screen.findViewById(R.id.check_ld_layout).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(2, DisplayPrefs.getPlayQuality(screen));

        SettingsVideoQualityActivity again = open().get();
        assertTrue(((ToggleButton) again.findViewById(R.id.check_ld)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.check_hd)).isChecked());
    }

    @Test
    public void bluRayIsRefusedWithoutVip() {
        SettingsVideoQualityActivity screen = open().get();
        screen.findViewById(R.id.check_bd_layout).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.settings_quality_vip_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(((ToggleButton) screen.findViewById(R.id.check_hd)).isChecked());
    }
}
