/*
 * Plain view that fills a red bar from the left edge; the bar's width is the given progress
 * fraction of the measured width.
 */
package com.zalnera.androidphone.videorecoder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    private final Paint paint = new Paint();
    private float progress = 0;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffff0000);
    }

    /**
     * progress is a fraction of the width, so 0.25 fills a quarter of it. postInvalidate lets
     * callers update the bar from a thread other than the UI thread.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override 
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or negative progress draws nothing. Values above 1 are not clamped, so the bar's
        // right edge lies beyond the view's width.
        if (progress > 0) {  
            canvas.drawRect(0, 0, progress*this.getMeasuredWidth(), this.getMeasuredHeight(), paint);
        }
    }
}
