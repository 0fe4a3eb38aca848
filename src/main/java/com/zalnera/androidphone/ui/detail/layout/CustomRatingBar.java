/*
 * Draws five star drawables in a row and lets touches set a whole-number rating from 1 to 5. Each
 * change is reported to an IndexChangeListener.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalnera.vas.gamecenter.R;

public class CustomRatingBar extends View {
	private int rating;
	private IndexChangeListener ratingListener;
	private float density;
	private int starSize;
	private int starWidth;
	private Drawable fullStar;
	private Drawable emptyStar;
	
	@SuppressWarnings("deprecation")
	public CustomRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		density = getResources().getDisplayMetrics().density;
		// starSize is used as the gap between stars, and starWidth as each star's square side:
		// 18dp and 30dp.
		starSize = (int) (18 * density);
		starWidth = (int) (30 * density);
		emptyStar = getResources().getDrawable(R.drawable.detail_mark_empty);
		fullStar = getResources().getDrawable(R.drawable.detail_mark_full);

		emptyStar.setBounds(0, 0, starWidth, starWidth);
		fullStar.setBounds(0, 0, starWidth, starWidth);

		setClickable(true);
	}

	public int getRating() {
		return rating;
	}

	/**
	 * The value is not clamped. Values of 5 or more draw all full stars, and values of 0 or less
	 * draw all empty stars.
	 */
	public void setRating(int rating) {
		this.rating = rating;
		invalidate();
	}

	public void setRatingListener(IndexChangeListener ratingListener) {
		this.ratingListener = ratingListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only top padding shifts the stars. Left and right padding are ignored.
		if (getPaddingTop() > 0) {
			canvas.translate(0, getPaddingTop());
		}
		for (int i = 0; i < 5; ++i) {
			if (i < rating) {
				fullStar.draw(canvas);
			} else {
				emptyStar.draw(canvas);
			}
			canvas.translate(starWidth + starSize, 0);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The size ignores the parent's constraints. At density 1 the width is 5*30 + 4*18 = 222
		// px.
		setMeasuredDimension((5 * starWidth + 4 * starSize), starWidth + getPaddingTop() + getPaddingBottom());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int oldRating = rating;
		// At density 1 and width 222, a touch at x 100 gives 500 / 240 = 2, which is clamped to
		// 0..4 and raised by one to a rating of 3.
		rating = (int) (event.getX() * 5 / (getWidth() + starSize));
		rating = Math.min(4, rating);
		rating = Math.max(0, rating);

		rating += 1;

		if (oldRating != rating && ratingListener != null) {
			ratingListener.onIndexChanged(rating);
		}
		
		invalidate();
		// Every action (down, move, up) is consumed and recomputes the rating, so dragging across
		// the bar updates it live.
		return true;
	}

}
