/*
 * Keeps a copy of the current group's header row pinned over the top of an expandable list, driven
 * by a header adapter that reports a state for the first visible group/child pair. Scroll and
 * layout callbacks turn the first visible flat position into a packed group/child position and
 * pass it to updateHeader. updateHeader then hides the header, pins it at the top, or slides and
 * fades it while the next row pushes it up. dispatchDraw paints the header over the rows, and
 * dispatchTouchEvent treats a tap inside it as a toggle of that group. onMeasure must run before a
 * header is first shown, because updateHeader measures the header with the specs it stores.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zalnera.android.util.LogUtils;

public class QQListView extends ExpandableListView implements AbsListView.OnScrollListener,
        ExpandableListView.OnGroupClickListener {

    /**
     * Last specs passed to onMeasure, reused by updateHeader to measure the header when it first
     * becomes visible.
     */
    private int measuredWidthSpec;
    private int measuredHeightSpec;
    private View headerView;
    private int headerWidth;
    private int headerHeight;
    private boolean headerVisible;
    /**
     * Last header state seen in onLayout; -1 means none has been recorded yet.
     */
    private int headerState = -1;
    private float downX, downY;
    /**
     * Set only by setAdapter, and only when the adapter implements the header interface; while it
     * is null the header never updates or draws.
     */
    private QQListView$QQHeaderAdapter headerAdapter;
    
    public QQListView(Context context) {
        super(context);
        init();
    }
    
    public QQListView (Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }
    
    public QQListView (Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }
    
    private void init() {
        // The list registers itself for scroll and group-click callbacks, so outside callers
        // should not replace these listeners.
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }
    
    private void updateHeader(int groupPosition, int childPosition) {
        // Nothing is done without a header view, a header adapter, or at least one group; the cast
        // works because setAdapter stores only an adapter that was set as an
        // ExpandableListAdapter.
        if (headerView == null || headerAdapter == null
                || ((ExpandableListAdapter) headerAdapter).getGroupCount() == 0) {
            return;
        }
        int state = headerAdapter.getHeaderState(groupPosition, childPosition);
        switch (state) {
            case 0:
                // header hidden
                headerVisible = false;
                break;
            
            case 1:
                // header pinned at the top
                headerAdapter.configureHeader(headerView, groupPosition, childPosition, 255);
                if (!headerVisible) {
                    // Measuring and laying out happen only when the header becomes visible, so a
                    // pinned header is not re-measured on every scroll frame.
                    measureChild(headerView, measuredWidthSpec, measuredHeightSpec);
                    headerWidth = headerView.getMeasuredWidth();
                    headerHeight = headerView.getMeasuredHeight();
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                // Puts the header back at the top after state 2 has moved it up to a negative
                // offset.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
                
            case 2:
                // header pushed up and faded by the first visible row
                View firstChild = getChildAt(0);
                int bottom = firstChild.getBottom();
                int viewHeight = headerView.getHeight();
                int y;
                int alpha;
                // Example: a 60px header over a first row whose bottom is at 45 gives y = -15 and
                // alpha = 255*45/60 = 191, so the header is laid out from -15 to 45 and is partly
                // faded.
                if (bottom < viewHeight) {
                    y = (bottom - viewHeight);
                    alpha = 255 * (viewHeight + y) / viewHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                headerAdapter.configureHeader(headerView, groupPosition, childPosition, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
        }
    }
    
    private void setHeaderView(View view) {
        headerView = view;
        if (headerView != null) {
            // The fading edge is turned off so the top edge does not fade over the pinned header.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            setFadingEdgeLength(0);
        }
        // Requests a new layout so that onMeasure measures the new header and onLayout positions
        // it.
        requestLayout();
    }
    
    private boolean isHeaderOrFooter(int position) {
        // Example: 20 items with 1 header view and 2 footer views give last = 18, so positions 0,
        // 18 and 19 count as header or footer rows.
        int last = getCount() - getFooterViewsCount();
        if (position < getHeaderViewsCount() || position >= last) {
            return true;
        }
        return false;
    }
    
    private void toggleFirstGroup() {
        int first = getFirstVisiblePosition();
        // Takes the group of the first visible row, which is the group the pinned header shows.
        long p = getExpandableListPosition(first);
        int groupPosition = ExpandableListView.getPackedPositionGroup(p);
        
        if (headerAdapter != null && headerAdapter.isHeaderClickIgnored(groupPosition)) {
            // don't toggle
        } else {
            if(isGroupExpanded(groupPosition)) {
                collapseGroup(groupPosition);
            } else {
                expandGroup(groupPosition);
            }
            // Selecting the group scrolls it to the top of the list after it expands or collapses.
            setSelectedGroup(groupPosition);
        }
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the rows, so it covers whatever row lies beneath it.
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The hit area runs from the origin to the header's visible bottom, which state 2 shifts
        // up. Consumed events never reach the rows beneath.
        if (headerVisible) {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A press inside the header's area is consumed, so the row under it never receives
                // the down event.
                if (downX <= headerWidth && downY <=  headerView.getBottom()) {
                    return true;
                }
                break;
            
            case MotionEvent.ACTION_UP:
                float upX = ev.getX();
                float upY = ev.getY();
                float offsetX = Math.abs(upX - downX);
                float offsetY = Math.abs(upY - downY);
                // An up event counts as a tap only if both the press and the release fall inside
                // the header's area; moves and other actions fall through to the list.
                if (downX <= headerWidth && downY <= headerView.getBottom()
                        && upX <= headerWidth && upY <= headerView.getBottom()
                        && offsetX <= headerWidth
                        && offsetY <= headerHeight) {
                    if (headerView != null) {
                        toggleFirstGroup();
                    }
                    return true;
                }
                break;
            }
        }
        // ret starts as true, so if the list's own dispatch throws, the error is logged and the
        // event is reported as handled.
        boolean ret = true;
        try {
            ret = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return ret;
    }
    
    @Override
    public long getExpandableListPosition(int flatListPosition) {
        // Below that API level the header view count is subtracted from the flat position before
        // lookup; from that level on, the position is passed unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return super.getExpandableListPosition(flatListPosition - getHeaderViewsCount());
        } else {
            return super.getExpandableListPosition(flatListPosition);
        }
    }
    
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        // Returning true consumes every group click, including ignored ones, so the list's default
        // expand and collapse never runs.
        if (headerAdapter == null || !headerAdapter.isGroupClickIgnored(groupPosition)) {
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
            int firstVisiblePosition = getFirstVisiblePosition();
            // A header or footer row at the top hides the pinned header, because it belongs to no
            // group.
            if (isHeaderOrFooter(firstVisiblePosition)) {
                headerVisible = false;
            } else {
                long p = getExpandableListPosition(firstVisiblePosition);
                int groupPosition = ExpandableListView.getPackedPositionGroup(p);
                int childPosition = ExpandableListView.getPackedPositionChild(p);
                int state = headerAdapter.getHeaderState(groupPosition, childPosition);
                if (headerView != null && headerAdapter != null) {
                    if (state != headerState) {
                        headerState = state;
                    }
                }
                // Updating here as well as in onScroll keeps the header in line with the rows
                // after layout passes that involve no scroll.
                updateHeader(groupPosition, childPosition);
            }
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // The specs are saved even when there is no header, so a header added later can be
        // measured with them.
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
        // An empty list is skipped, and the header keeps its last visibility.
        if (totalItemCount > 0) {
            if (isHeaderOrFooter(firstVisibleItem)) {
                headerVisible = false;
            } else {
                long p = getExpandableListPosition(firstVisibleItem);
                int groupPosition = ExpandableListView.getPackedPositionGroup(p);
                // For a group row, the packed child index is -1, and that value is passed on to
                // the adapter.
                int childPosition = ExpandableListView.getPackedPositionChild(p);
                LogUtils.info(groupPosition + "|" + childPosition);
                
                updateHeader(groupPosition, childPosition);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Adapters that lack the header interface leave the header fields unchanged.
        if (adapter instanceof QQListView$QQHeaderAdapter) {
            headerAdapter = (QQListView$QQHeaderAdapter) adapter;
            if (headerAdapter != null) {
                View qheaderView = headerAdapter.getHeaderView(this);
                setHeaderView(qheaderView);
            }
        }
    }
    
}
