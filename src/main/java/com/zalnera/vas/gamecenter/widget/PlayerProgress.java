/*
 * Draws a looping loading animation of two balls that slide across the view in opposite directions
 * at constant speed while their radii trade size along a sine curve. Each onDraw takes the phase
 * from the time elapsed since construction, modulo period. From that phase it computes both radii
 * and x positions, draws the balls, and queues the next frame, so no other state drives the
 * animation. onMeasure fixes the size from the density-scaled ball size.
 */
package com.zalnera.vas.gamecenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** 自定义的匀速往复运动小球 **/
public class PlayerProgress extends View {

	private long startTime;
	private int period = 800;
	private int ballSize; // 小球大小，单位为像素
	private float density;
	private int bounceHeight; // 小球半径变化的基准大小，单位为像素
	private int ballX;
	private Paint paint;

	public PlayerProgress(Context context) {
		super(context);
		initialize();
	}

	public PlayerProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	private void initialize() {
		density = getResources().getDisplayMetrics().density;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ballSize = (int) (8 * density);
		bounceHeight = (int) (8 * density);
		startTime = SystemClock.elapsedRealtime();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With density 2, ballSize and bounceHeight are 16, so the view measures 48 by 32 pixels
		// whatever the parent's specs.
		int width = ballSize * 3;// 根据小球大小得到宽度
		int height = bounceHeight * 2;// 根据小球半径基准得到高度
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.translate(ballSize / 2, 0); // 将坐标原点向右平移，使小球完整显示在View的范围内
		final int w = getWidth() - ballSize;
		final int h = getHeight();

		int time = (int) ((SystemClock.elapsedRealtime() - startTime) % period);
		// At density 2 and time 200, sin is 1, giving 4 + 8 = 12, and y2 becomes 4, so the two
		// radii always sum to bounceHeight.
		int y1 = (int) (Math.sin(Math.PI * 2 * time / period) * bounceHeight / 4.0) + bounceHeight / 2;// 第一个小球的半径
		int y2 = bounceHeight - y1;// 第二个小球的半径
		// This evaluates left to right as (time % 400) * w / 400 for the default period; with w 32
		// and time 500 it gives 8, which the turn below makes 24.
		ballX = time % (period / 2) * w / (period / 2);// 前半个周期向右匀速运动，后半个周期向左返回
		if (time >= period / 2) {
			ballX = w - ballX;// 调头
		}

		// 先画较小的小球，较大的小球画在上面
		if (y1 > y2) {
			paint.setColor(0xFFFC9500);
			canvas.drawCircle(w - ballX, h / 2, y2, paint);
			paint.setColor(0xFF0094EB);
			canvas.drawCircle(ballX, h / 2, y1, paint);
		} else {
			paint.setColor(0xFF0094EB);// 两个小球颜色不一样
			canvas.drawCircle(ballX, h / 2, y1, paint);
			paint.setColor(0xFFFC9500);
			canvas.drawCircle(w - ballX, h / 2, y2, paint);
		}

		// Each frame queues the next, so the animation runs at about 20 frames a second.
		postInvalidateDelayed(50);// 延迟刷新，不用太频繁刷新
	}
}
