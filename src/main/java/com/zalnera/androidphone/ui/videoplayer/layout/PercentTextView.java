package com.zalnera.androidphone.ui.videoplayer.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The download button of the full-screen player: its text over a bar filled to the download's percent.
 */
public class PercentTextView extends TextView {
	private final Paint paint = new Paint();
	private int percent;

	public PercentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0x8000a0e9);
	}

	public void setPercent(int percent) {
		this.percent = Math.max(0, Math.min(100, percent));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth() * percent / 100f, getHeight(), paint);
		super.onDraw(canvas);
	}
}
