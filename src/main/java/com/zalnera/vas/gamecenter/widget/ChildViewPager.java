package com.zalnera.vas.gamecenter.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager placed inside another scrolling view (the home page's banner, the image viewer): while the user touches
 * it, its parents do not take the swipe away.
 */
public class ChildViewPager extends ViewPager {

    /** The page listener of this pager. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
