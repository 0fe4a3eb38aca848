package com.zalnera.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ToggleButton;

import com.zalnera.androidphone.ui.SettingsActivity;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A toggle that the user sets on the Settings screen is there again when the screen opens after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingsToggleTest {

	@Test
	public void noImagesToggleIsReadBack() {
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertFalse(((ToggleButton) settings.findViewById(R.id.settings_3g_no_image_checkbox)).isChecked());
		settings.findViewById(R.id.settings_3g_no_image).performClick();
		settings.finish();

		Activity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertTrue(((ToggleButton) reopened.findViewById(R.id.settings_3g_no_image_checkbox)).isChecked());
		assertTrue(ConfigUtil.is3GNoImage(reopened));
	}
}
