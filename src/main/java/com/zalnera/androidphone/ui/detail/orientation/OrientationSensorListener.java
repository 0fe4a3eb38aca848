package com.zalnera.androidphone.ui.detail.orientation;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.zalnera.android.util.LogUtils;

/**
 * Accelerometer listener of the player screens. It works out how the device is held (portrait,
 * landscape or reverse landscape), keeps it in lastRotation, and asks the callback for full play
 * in landscape and half play in portrait. The mode is the one the screen shows; the pending mode
 * is the one the screen is asked to switch to (the screen applies it with setMode).
 * A locked direction (a switch made by a button) holds until the device is turned that way.
 */
public class OrientationSensorListener implements SensorEventListener {

    /** Gravity (m/s^2) an axis needs before the way the device is held counts as changed. */
    private static final float THRESHOLD = 6.5f;

    public final int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    public final int reverseLandscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    public final int portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /** The rotation the device was last held in (an ActivityInfo.SCREEN_ORIENTATION_* value). */
    public int lastRotation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private OrientationCallback callback;
    private PlayMode mode = PlayMode.MODE_HALFPLAY;
    private PlayMode pendingMode = PlayMode.MODE_HALFPLAY;
    /** -1 when free; else the rotation the device must reach before the sensor switches again. */
    private int lockDirection = -1;

    public OrientationSensorListener(Context context) {
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public PlayMode getMode() {
        return mode;
    }

    public void setMode(PlayMode mode) {
        this.mode = mode;
        this.pendingMode = mode;
    }

    public PlayMode getPendingMode() {
        return pendingMode;
    }

    public void setPendingMode(PlayMode pendingMode) {
        this.pendingMode = pendingMode;
    }

    /** The mode on screen; a switch made by the player's button goes through setPlayMode. */
    public PlayMode getPlayMode() {
        return mode;
    }

    /** Asks for a mode that the screen then applies (switchLayout reads the pending mode). */
    public void setPlayMode(PlayMode playMode) {
        setPendingMode(playMode);
    }

    /** Holds the screen in the given rotation until the device is turned that way. */
    public void setLockDirection(int direction) {
        this.lockDirection = direction;
        if (direction == landscapeOrientation || direction == reverseLandscapeOrientation
                || direction == portraitOrientation) {
            lastRotation = direction;
        }
    }

    /** 0 = landscape, 1 = portrait (the SCREEN_ORIENTATION_LANDSCAPE/PORTRAIT values). */
    public void setOrientation(int orientation) {
        setLockDirection(orientation);
    }

    /** True when no locked direction holds the screen. */
    public boolean isAllowedOrientation() {
        return lockDirection == -1;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length < 2) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        int rotation;
        if (y > THRESHOLD && Math.abs(x) < THRESHOLD) {
            rotation = portraitOrientation;
        } else if (x > THRESHOLD && Math.abs(y) < THRESHOLD) {
            rotation = landscapeOrientation;
        } else if (x < -THRESHOLD && Math.abs(y) < THRESHOLD) {
            rotation = reverseLandscapeOrientation;
        } else {
            return; // flat or in between: keep what is shown
        }
        onRotation(event, rotation);
    }

    /** Applies a rotation read from the sensor. */
    void onRotation(SensorEvent event, int rotation) {
        if (lockDirection != -1) {
            boolean reached = rotation == lockDirection
                    || (lockDirection == landscapeOrientation && rotation == reverseLandscapeOrientation);
            if (!reached) {
                return;
            }
            lockDirection = -1;
            lastRotation = rotation;
            return;
        }
        if (rotation == lastRotation) {
            return;
        }
        lastRotation = rotation;
        PlayMode wanted = rotation == portraitOrientation ? PlayMode.MODE_HALFPLAY : PlayMode.MODE_FULLPLAY;
        LogUtils.debug("orientation: rotation " + rotation + ", mode " + wanted);
        pendingMode = wanted;
        if (callback != null) {
            callback.onOrientationChanged(event, wanted);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
