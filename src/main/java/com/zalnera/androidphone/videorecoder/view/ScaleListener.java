/*
 * Forwards the scale factor of each pinch step from SquareCameraPreview's gesture detector to the
 * preview's CameraGestureListener.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final SquareCameraPreview owner;
    ScaleListener(SquareCameraPreview owner){this.owner = owner;}
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (owner.listener != null) {
            owner.listener.onScale(detector.getScaleFactor());
        }
        // Returning true tells the detector the step was consumed, so the next factor is measured
        // relative to this one.
        return true;
    }
}
