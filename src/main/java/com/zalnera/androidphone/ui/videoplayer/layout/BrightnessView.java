package com.zalnera.androidphone.ui.videoplayer.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical bar that shows the screen brightness (0..100) while it is dragged on the video.
 */
public class BrightnessView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int brightness;

	public BrightnessView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBrightness(int brightness) {
		this.brightness = Math.max(0, Math.min(100, brightness));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(0x66ffffff);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, getHeight() * (100 - brightness) / 100f, getWidth(), getHeight(), paint);
	}
}
