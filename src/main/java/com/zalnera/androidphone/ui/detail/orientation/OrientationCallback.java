package com.zalnera.androidphone.ui.detail.orientation;

import android.hardware.SensorEvent;

/**
 * Told by {@link OrientationSensorListener} when the way the device is held asks for another play
 * mode (or another landscape side in full play).
 */
public interface OrientationCallback {

    void onOrientationChanged(SensorEvent event, PlayMode mode);
}
