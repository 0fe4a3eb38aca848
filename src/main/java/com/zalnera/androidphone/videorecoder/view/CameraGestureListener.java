/*
 * Callback for pinch-scale factors and single-tap coordinates from SquareCameraPreview touch
 * handling.
 */
package com.zalnera.androidphone.videorecoder.view;

public interface CameraGestureListener {
    public abstract void onScale(float scale);
    public abstract void onTap(float x, float y);
}
