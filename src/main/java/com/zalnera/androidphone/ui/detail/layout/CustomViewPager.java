/*
 * Lets one chosen descendant view keep the touches that land inside it, while touches elsewhere
 * still page as a normal ViewPager. The target is set by id, and its bounds are read either from
 * its hit rect or from screen positions.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalnera.android.util.LogUtils;

public class CustomViewPager extends ViewPager {
	private View targetView;
	private boolean useHitRect;
	private int targetViewId;
	
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Returns the target's bounds in this pager's touch coordinates.
	 */
	private Rect getRelativeRect(View view){
		if (useHitRect) {
		    Rect rect = new Rect();
		    // getHitRect is in the parent's coordinates, shifted here by the scroll offset. It
		    // matches touch positions only when the target is a direct child.
		    view.getHitRect(rect);
		    rect.offset(-getScrollX(), -getScrollY());
		    return rect;
		} else {
			// The difference of screen positions works for a target at any depth.
			int[] thisFramePos = new int[2];
			getLocationOnScreen(thisFramePos);
			
			int[] pos = new int[2];
			view.getLocationOnScreen(pos);
		    int left = pos[0] - thisFramePos[0];
		    int right = left + view.getWidth();
		    int top = pos[1] - thisFramePos[1];
		    int bottom = top + view.getHeight();
		    return new Rect(left, top, right, bottom);
		}
	}
	
	public void setTargetViewId(int targetViewId) {
		this.targetViewId = targetViewId;
	}
	
	public void setUseHitRect(boolean useHitRect) {
		this.useHitRect = useHitRect;
	}
	
	@Override
	public boolean arrowScroll(int direction) {
		// Logs each arrow-key direction through the error log, then scrolls as usual.
		LogUtils.error("as---------"+direction);
		return super.arrowScroll(direction);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The target is looked up lazily on the first touch and then cached, so a later
		// setTargetViewId has no effect once a view is found.
		if (targetView == null && targetViewId != 0) {
			targetView = findViewById(targetViewId);
		}
		// touches inside the target view are left to the target view
		if (targetView != null){
			if (getRelativeRect(targetView).contains((int) ev.getX(), (int) ev.getY())) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
