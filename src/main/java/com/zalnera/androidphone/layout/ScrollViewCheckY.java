/*
 * A scroll view that reports each of its layout passes to one optional listener, passing along the
 * same changed flag and bounds it received. A listener set later replaces the earlier one, and
 * passing null stops the reports.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewCheckY extends ScrollView {

    private ScrollViewCheckY$LayoutListener layoutListener;
    
    public ScrollViewCheckY(Context context) {
        super(context);
    }

    public ScrollViewCheckY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ScrollViewCheckY(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setLayoutListener(ScrollViewCheckY$LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The listener runs after super, so the child has already been laid out when it is called.
        super.onLayout(changed, l, t, r, b);
        if (null != layoutListener) {
            layoutListener.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
