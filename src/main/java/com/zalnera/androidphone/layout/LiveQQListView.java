/*
 * Pins a copy of the current group's header over the top of an expandable list and routes taps on
 * it to the adapter. When the adapter is a LiveQQListView$QQHeaderAdapter, it supplies the header
 * view, and onMeasure measures that view. onLayout and onScroll map the first visible row to a
 * group and child and call updateHeader, which asks the adapter for a state and then positions and
 * fades the header. dispatchDraw paints the header over the rows, and dispatchTouchEvent splits
 * taps on it into five regions reported through onHeaderClick.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zalnera.android.util.LogUtils;

public class LiveQQListView extends ExpandableListView implements AbsListView.OnScrollListener,
        ExpandableListView.OnGroupClickListener {

    /**
     * Last state read from getHeaderState in onLayout; it is -1 before any layout.
     */
    private int headerPosition = -1;

    private LiveQQListView$QQHeaderAdapter headerAdapter;

    private View headerView;
    /**
     * Set by updateHeader and cleared when the first visible row is a list header or footer view.
     * Drawing of and touches on the pinned header depend on it.
     */
    private boolean headerVisible;

    private int headerWidth;
    private int headerHeight;

    /**
     * Specs from the last onMeasure, reused when updateHeader measures a header that has just
     * appeared.
     */
    private int measuredHeightSpec;
    private int measuredWidthSpec;

    /**
     * Where the last ACTION_DOWN landed; ACTION_UP compares against it to tell a tap from a drag.
     */
    private float downX;
    private float downY;

    public LiveQQListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    public LiveQQListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public LiveQQListView(Context context) {
        super(context);
        initListeners();
    }

    private void initListeners() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    private void updateHeader(int packedPositionGroup, int packedPositionChild) {
        // With no header view, no adapter or no groups, headerVisible keeps its last value.
        if (headerView == null || headerAdapter == null || ((ExpandableListAdapter) headerAdapter).getGroupCount() == 0) {
            return;
        }

        // 0: header hidden, 1: header pinned at the top, 2: header pushed up by the next group
        int section = headerAdapter.getHeaderState(packedPositionGroup, packedPositionChild);
        switch (section) {
            case 0: {
                headerVisible = false;
                break;
            }

            case 1: {
                // The header is fully opaque while pinned. It is measured and laid out only if it
                // was hidden before, and laid out again at 0 if a push left it higher.
                headerAdapter.configureHeader(headerView, packedPositionGroup, packedPositionChild, 255);
                if (!headerVisible) {
                    measureChild(headerView, measuredWidthSpec, measuredHeightSpec);
                    headerWidth = headerView.getMeasuredWidth();
                    headerHeight = headerView.getMeasuredHeight();
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            }

            case 2: {
                // The header moves up by as much as the first row's bottom falls short of the
                // header's height, and fades in proportion. For example, height 60 and bottom 45
                // give top -15 and alpha 255 * 45 / 60 = 191. With a bottom of 60 or more, the
                // header stays at top 0 and fully opaque.
                int y = getChildAt(0).getBottom();
                int height = headerView.getHeight();
                int alpha = 255;
                int top = 0;
                if (y < height) {
                    top = y - height;
                    alpha = 255 * (height + top) / height;
                }
                headerAdapter.configureHeader(headerView, packedPositionGroup, packedPositionChild, alpha);
                if (headerView.getTop() != top) {
                    headerView.layout(0, top, headerWidth, top + headerHeight);
                }
                headerVisible = true;
                break;
            }
        }
    }

    /**
     * The header gets match-parent width and wrap-content height, and fading edges are turned off.
     * The requested layout lets onMeasure measure the new view.
     */
    private void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (headerView != null) {
            headerView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    private void notifyHeaderClick(View view, int sectionIndex) {
        // The adapter receives the region together with the group and child of the first visible
        // row, which is the same mapping updateHeader uses.
        long powerPos = getExpandableListPosition(getFirstVisiblePosition());
        int packedPos = ExpandableListView.getPackedPositionGroup(powerPos);
        int packedChildPos = ExpandableListView.getPackedPositionChild(powerPos);
        if (headerAdapter != null) {
            if (headerAdapter.onHeaderClick(view, sectionIndex, packedPos, packedChildPos)) {
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the header shows, a down inside the header's width and above its bottom is
        // consumed here and never reaches the list.
        boolean result = true;
        if (headerVisible) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = ev.getX();
                    downY = ev.getY();
                    if (downX <= headerWidth && downY <= headerView.getBottom()) {
                        return result;
                    }
                }
                break;

                case MotionEvent.ACTION_UP: {
                    // An up from a gesture that began outside the header goes on to the list.
                    if (downX > headerWidth || downY > headerView.getBottom()) {
                        break;
                    }
                    float upX = ev.getX();
                    float upY = ev.getY();
                    // The header is cut into five equal columns, each a fifth of its width. An up
                    // counts only if it moved at most one column sideways and at most the header's
                    // height vertically. With width 500, a column is 100, so an up at x 250 after
                    // a down at x 230 reports region 3.
                    float qqViewStaticGroupWidth = (float) (0.2 * headerWidth);
                    float offsetX = Math.abs(upX - downX);
                    float offsetY = Math.abs(upY - downY);

                    if (upX <= qqViewStaticGroupWidth && upY <= headerView.getBottom() && offsetX <= qqViewStaticGroupWidth
                            && offsetY <= headerHeight) {
                        if (headerView != null) {
                            notifyHeaderClick(headerView, 1);
                        }
                        return result;
                    }

                    if (upX <= qqViewStaticGroupWidth * 2 && upY <= headerView.getBottom() && offsetX <= qqViewStaticGroupWidth
                            && offsetY <= headerHeight && upX > qqViewStaticGroupWidth) {
                        if (headerView != null) {
                            notifyHeaderClick(headerView, 2);
                        }
                        return result;
                    }

                    if (upX <= qqViewStaticGroupWidth * 3 && upY <= headerView.getBottom() && offsetX <= qqViewStaticGroupWidth
                            && offsetY <= headerHeight && upX > qqViewStaticGroupWidth * 2) {
                        if (headerView != null) {
                            notifyHeaderClick(headerView, 3);
                        }
                        return result;
                    }

                    if (upX <= qqViewStaticGroupWidth * 4 && upY <= headerView.getBottom() && offsetX <= qqViewStaticGroupWidth
                            && offsetY <= headerHeight && upX > qqViewStaticGroupWidth * 3) {
                        if (headerView != null) {
                            notifyHeaderClick(headerView, 4);
                        }
                        return result;
                    }

                    if (upX <= headerWidth && upY <= headerView.getBottom() && offsetX <= qqViewStaticGroupWidth
                            && offsetY <= headerHeight && upX > qqViewStaticGroupWidth * 4) {
                        if (headerView != null) {
                            notifyHeaderClick(headerView, 5);
                        }
                        return result;
                    }
                }
                break;
            }
        }
        // An up in the header that matched no region also ends here. An exception from the list's
        // own dispatch is logged, and the event is still reported as handled.
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return result;
    }

    /**
     * The header is drawn after the rows so it covers them. It is never added as a child in this
     * class, so drawChild is called directly.
     */
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * Every group lookup in this class goes through this override. On SDK levels before FROYO, the
     * list's header views are taken off the flat position first.
     */
    public long getExpandableListPosition(int flatPos) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            flatPos -= getHeaderViewsCount();
        }
        return super.getExpandableListPosition(flatPos);
    }

    /**
     * Always returns true, so the list's default group toggle never runs. Unless the adapter
     * intercepts the group, this method toggles it and selects it when expanding.
     */
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (headerAdapter == null || !headerAdapter.interceptGroupClick(groupPosition)) {
            if (!isGroupExpanded(groupPosition)) {
                parent.expandGroup(groupPosition);
                parent.setSelectedGroup(groupPosition);
            } else {
                parent.collapseGroup(groupPosition);
            }
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerAdapter != null) {
            // Repeats onScroll's mapping after each layout, so the header also follows changes
            // that only lay the rows out again.
            int firstPos = getFirstVisiblePosition();
            if (isHeaderOrFooterPosition(firstPos)) {
                headerVisible = false;
            } else {
                long powerPos = getExpandableListPosition(firstPos);
                int packedPos = ExpandableListView.getPackedPositionGroup(powerPos);
                int packedChildPos = ExpandableListView.getPackedPositionChild(powerPos);
                int section = headerAdapter.getHeaderState(packedPos, packedChildPos);
                if (headerView != null && headerAdapter != null && section != headerPosition) {
                    headerPosition = section;
                }
                updateHeader(packedPos, packedChildPos);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The header is measured with the list's own specs.
        measuredWidthSpec = widthMeasureSpec;
        measuredHeightSpec = heightMeasureSpec;
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list changes nothing, so headerVisible keeps its value.
        if (totalItemCount > 0) {
            if (isHeaderOrFooterPosition(firstVisibleItem)) {
                headerVisible = false;
            } else {
                long powerPos = getExpandableListPosition(firstVisibleItem);
                updateHeader(ExpandableListView.getPackedPositionGroup(powerPos),
                        ExpandableListView.getPackedPositionChild(powerPos));
            }
        }
    }

    private boolean isHeaderOrFooterPosition(int position) {
        // Positions are flat list positions. For example, with 2 header views, 1 footer and 20
        // rows in total, positions 0, 1 and 19 count.
        int footerViewsStart = getCount() - getFooterViewsCount();
        return position < getHeaderViewsCount() || position >= footerViewsStart;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter leaves headerAdapter and the header view as they were.
        if (adapter instanceof LiveQQListView$QQHeaderAdapter) {
            headerAdapter = (LiveQQListView$QQHeaderAdapter) adapter;
            if (headerAdapter != null) {
                setHeaderView(headerAdapter.getHeaderView(this));
            }
        }
    }
}
