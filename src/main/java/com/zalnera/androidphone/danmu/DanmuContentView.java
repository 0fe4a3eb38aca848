package com.zalnera.androidphone.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalnera.androidphone.danmu.data.DanmuMessage;

import java.util.List;

/**
 * The bullet comment layer over the video: each comment crosses the view from right to left in CROSS_MS, starting
 * at its time, in one of the lanes the display level gives (2, 4 or 6).
 */
public class DanmuContentView extends View implements DanmuController {
	private static final long CROSS_MS = 8000;
	private static final long FRAME_MS = 50;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final DanmuManager manager;
	private int lanes = 4;
	private boolean shown;
	private boolean overlap = true;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (shown) {
				invalidate();
				postDelayed(this, FRAME_MS);
			}
		}
	};

	public DanmuContentView(Context context) {
		this(context, null);
	}

	public DanmuContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		manager = DanmuManager.getInstance(context);
		paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		paint.setShadowLayer(2, 1, 1, Color.BLACK);
	}

	@Override
	public void show(long position) {
		manager.seek(position);
		manager.start();
		shown = true;
		setVisibility(VISIBLE);
		removeCallbacks(frame);
		post(frame);
	}

	@Override
	public void hide() {
		shown = false;
		manager.pause();
		removeCallbacks(frame);
		setVisibility(GONE);
	}

	@Override
	public void seekTo(long position) {
		manager.seek(position);
		invalidate();
	}

	@Override
	public void send(String content, long timestamp, boolean live) {
		if (content == null || content.trim().length() == 0) {
			return;
		}
		manager.send(content.trim(), live ? manager.getPosition() : timestamp);
		invalidate();
	}

	@Override
	public void setDisplayLevel(int level) {
		lanes = level <= 0 ? 2 : level == 1 ? 4 : 6;
		invalidate();
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			show(manager.getPosition());
		} else {
			hide();
		}
	}

	@Override
	public void setOverlap(boolean overlap) {
		this.overlap = overlap;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!shown || getWidth() == 0) {
			return;
		}
		long now = manager.getPosition();
		List<DanmuMessage> list = manager.between(now - CROSS_MS, now + 1);
		float laneHeight = paint.getTextSize() * 1.4f;
		int count = overlap ? list.size() : Math.min(list.size(), lanes);
		for (int i = 0; i < count; i++) {
			DanmuMessage m = list.get(i);
			float width = paint.measureText(m.content);
			float x = getWidth() - (getWidth() + width) * (now - m.time) / CROSS_MS;
			float y = laneHeight * (1 + i % lanes);
			paint.setColor(m.mine ? Color.YELLOW : Color.WHITE);
			canvas.drawText(m.content, x, y, paint);
		}
	}
}
