/*
 * Camera preview surface that turns touches into CameraGestureListener events. Every event passes
 * through a ScaleGestureDetector for pinch zoom, and a single-finger press and release is reported
 * as a tap at the press position. A second finger landing cancels the tap for that gesture.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

public class SquareCameraPreview extends SurfaceView {

    public static final String TAG = SquareCameraPreview.class.getSimpleName();
    private ScaleGestureDetector scaleDetector;
    CameraGestureListener listener = null;
    /**
     * Set by each press and cleared when a second pointer lands; a release does not clear it.
     */
    private boolean touchDown = false;
    private float downX = 0, downY = 0;

    public SquareCameraPreview(Context context) {
        super(context);
        initDetector(context);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDetector(context);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDetector(context);
    }

    private void initDetector(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    /**
     * Needs layout params to exist, which they do once the view is inside a parent; the size takes
     * effect at the next layout pass.
     */
    public void setSize(int width, int heigth) {
        getLayoutParams().width = width;
        getLayoutParams().height = heigth;
    }

    public void setListener(CameraGestureListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility") @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            touchDown = true;
            downX = event.getX();
            downY = event.getY();
            break;
        case MotionEvent.ACTION_UP:
            // The tap is reported at the press position, even when the finger moved before it was
            // lifted.
            if (touchDown && listener != null) {
                listener.onTap(downX, downY);
            }
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            touchDown = false;
            break;
        }
        // Always consuming the event makes the following move and up events keep coming to this
        // view.
        return true;
    }
}
