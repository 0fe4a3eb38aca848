/*
 * A ListView that sets its own height to fit all of its rows each time an adapter is set, so every
 * row is laid out at once.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class InnerListView extends ListView {

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Measures each adapter row without constraints and adds one divider between each pair of
     * rows. For example, three 40 px rows with a 2 px divider give 120 + 2 * 2 = 124. Layout
     * params must already be set. It runs only from setAdapter, so later data changes do not
     * resize the list.
     */
    private void adjustHeightToContent() {
        if (null != this.getAdapter()) {
            int totalHeight = 0;
            for (int i = 0; i < getAdapter().getCount(); i++) {
                View listItem = getAdapter().getView(i, null, this);
                listItem.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = this.getLayoutParams();
            params.height = totalHeight + getDividerHeight() * Math.max(0, getAdapter().getCount() - 1);
            this.setLayoutParams(params);
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every action ends in the superclass call, so touch interception is the same as
        // ListView's.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            return super.onInterceptTouchEvent(ev);
        }
        
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        adjustHeightToContent();
    }
}
