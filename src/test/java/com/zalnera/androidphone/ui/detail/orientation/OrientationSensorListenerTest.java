package com.zalnera.androidphone.ui.detail.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.pm.ActivityInfo;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Turning the device asks for full play in landscape and half play in portrait; a button's lock holds until the device matches. */
@RunWith(RobolectricTestRunner.class)
public class OrientationSensorListenerTest {

	private PlayMode asked;

	@Test
	public void landscapeAsksForFullPlayAndLockHoldsUntilReached() {
		OrientationSensorListener listener = new OrientationSensorListener(null);
		listener.setCallback((SensorEvent event, PlayMode mode) -> asked = mode);

		listener.onRotation(null, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		assertEquals(PlayMode.MODE_FULLPLAY, asked);
		assertEquals(PlayMode.MODE_FULLPLAY, listener.getPendingMode());

		// The player's button goes back to portrait: the sensor keeps quiet while the device is still landscape.
		asked = null;
		listener.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		listener.onRotation(null, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		assertNull(asked);
		listener.onRotation(null, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		assertNull(asked);
		listener.onRotation(null, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		assertEquals(PlayMode.MODE_FULLPLAY, asked);
	}
}
