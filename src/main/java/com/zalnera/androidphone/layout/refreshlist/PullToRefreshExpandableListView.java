/*
 * An expandable list with a pull-down header that starts a refresh and a footer that starts
 * loading more. Dragging down at the top grows the header; releasing past refreshHeight calls
 * onRefresh, and the Scroller then animates the header height through computeScroll. The list
 * registers itself as its own scroll listener and forwards events to the caller's listener.
 * Callers end each cycle with stopRefresh or stopLoadMore, which clear the flags that block a new
 * one.
 */
package com.zalnera.androidphone.layout.refreshlist;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zalnera.android.util.PreferencesUtils;
import com.zalnera.vas.gamecenter.R;

import java.text.SimpleDateFormat;

public class PullToRefreshExpandableListView extends ExpandableListView implements OnScrollListener {
    
	private float lastY = -1; 
	private Scroller scroller;			 //用于滚动
	private OnScrollListener externalScrollListener;
	private ListLoadListener refreshCallback;
	
	// 头布局等
    private PullToRefreshListViewHeader headerView;
    private PullToRefreshListViewFooter footerView;
    RelativeLayout headerContent;
    private TextView headerTime;
    /**
     * The header height, in pixels, that a pull must exceed to start a refresh, and the height the
     * header is held at while refreshing.
     */
    int refreshHeight;

    private boolean pullRefreshEnabled = true;	//pull refresh Enabled 
    private boolean pullLoadEnabled;			//pull load Enabled 
    private boolean refreshing = false; 
    private boolean isLoadingMore;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("");
    private int scrollMode, currentTotal;
    private boolean footerAdded = false;
    private long refreshStartTime = 0;
    private Context context = null;
    private String timeKey = "";
	/**
	 * Starts at 1000 until the first onScroll reports the real item count, which
	 * onScrollStateChanged compares against.
	 */
	private int lastTotal = 1000;
	private boolean touchEnabled = true;

	public PullToRefreshExpandableListView(Context context) {
		super(context);
		initView(context);
		setupList();
	}
	
	public PullToRefreshExpandableListView(Context context,
			AttributeSet attributeset) {
		super(context, attributeset);
		initView(context);
		setupList();
	}
	
	public PullToRefreshExpandableListView(Context context,
			AttributeSet attributeset, int defStyle) {
		super(context, attributeset, defStyle);
		initView(context);
		setupList();
	}
	
	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
        // Registers with the superclass, so the overridden setOnScrollListener can keep a caller's
        // listener without displacing this one.
        super.setOnScrollListener(this);
        this.context = context;
        headerView = new PullToRefreshListViewHeader(context);
        headerContent = (RelativeLayout)headerView.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView)headerView.findViewById(R.id.xlistview_header_time);
        addHeaderView(headerView);        
        footerView = new PullToRefreshListViewFooter(context);
        footerView.hide();
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}
	
	private void setupList() {
        setGroupIndicator(null);
        setCacheColorHint(0);
	}
	
	public void stopRefresh()
	{
		if(refreshing == true)
		{
			this.refreshing = false;
			
			// Keeps a refresh visible for at least 800 ms. Example: if it started 300 ms ago,
			// DelayedStopRunnable resets the header after 500 more ms. If refreshStartTime was
			// never set, it is 0 and the reset happens at once.
			long refreshStopTime = System.currentTimeMillis();
	        long diff = refreshStopTime - refreshStartTime;
	        if(diff>=800)
	        {
	        	resetHeader();
                this.updateHeaderTime();
	        }
	        else {
	        	// The Handler binds to the calling thread's Looper, so this must run on a thread
	        	// that has one, normally the UI thread.
	        	Handler handler = new Handler();
	            DelayedStopRunnable runnable = new DelayedStopRunnable(this);
	            handler.postDelayed(runnable, 800-diff);
			}
		}
	}
	
	public void setRefreshCallback(ListLoadListener refreshCallback) {
		this.refreshCallback = refreshCallback;
	}
	
	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		this.pullRefreshEnabled = pullRefreshEnabled;
		if(!this.pullRefreshEnabled) {
			headerContent.setVisibility(View.INVISIBLE);
        } else {
        	headerContent.setVisibility(View.VISIBLE);
        }
	}
	
	public void stopLoadMore()
	{
		if(isLoadingMore == true)
		{
			isLoadingMore = false;
			footerView.hide();
			footerView.setState(0);
		}
	}
	
	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
		
	}
	
	public void startRefresh()
	{
		String timeOfSave = loadRefreshTime();
        headerTime.setText(timeOfSave);
        refreshing = true;
        headerView.setState(2);
        if(refreshCallback != null)
        {
            refreshStartTime = System.currentTimeMillis();
            refreshCallback.onRefresh();
        }
        // Opens the header from 0 to refreshHeight over 1 ms; the callback has already been fired
        // at this point.
        scroller.startScroll(0, 0, 0, refreshHeight, 1);
        invalidate();
	}
	
	public void setPullLoadEnabled(boolean enable)
	{
        pullLoadEnabled = enable;
        if(!pullLoadEnabled)
        {
        	footerView.hide();
        } else
        {
            isLoadingMore = false;
            footerView.show();
            footerView.setState(0);
        }
    }
	
	   @Override
	   public void computeScroll()
	    {
	        if(scroller.computeScrollOffset())
	        {
	            // scrollMode 0 drives the header's visible height and any other value drives the
	            // footer's bottom offset. postInvalidate keeps the animation stepping until the
	            // Scroller finishes.
	            if(scrollMode == 0)
	            {
	                headerView.setVisibleHeight(scroller.getCurrY());
	            } else
	            {
	                footerView.setBottomOffset(scroller.getCurrY());
	            }
	            postInvalidate();
	            notifyScrollListener();
	        }
	        super.computeScroll();
	    }
	   
	    @Override
	    public boolean onInterceptTouchEvent(MotionEvent ev)
	    {
	        if(!touchEnabled){
				return false;
			}
	        return super.onInterceptTouchEvent(ev);
	    }

	    /**
	     * 当ListView正在滚动时会频繁调用
	     */
	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	    {
			PullToRefreshExpandableListView.this.currentTotal = totalItemCount;
			
	        if(externalScrollListener != null)
	            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	        
	        lastTotal = totalItemCount;
	    }

	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState)
	    {
	        if(externalScrollListener != null)
	            externalScrollListener.onScrollStateChanged(view, scrollState);

	        // Load more starts only on a scroll-state change while the last visible position is
	        // the final item and no load or refresh is running.
	        if(getLastVisiblePosition() == lastTotal-1)
	        { 
	            if(!isLoadingMore && !refreshing && pullLoadEnabled)
	                startLoadMore();
	        }
	    }
	    
	    @Override
	    public boolean onTouchEvent(MotionEvent ev)
	    {
	        if(!touchEnabled)
	            return false;
	        if(lastY == -1)
	            lastY = ev.getRawY();
	        switch(ev.getAction())
	        {
	        case MotionEvent.ACTION_DOWN:
	            lastY = ev.getRawY();
	            break;
	            
	        case MotionEvent.ACTION_MOVE:
	            float deltaY = ev.getRawY() - lastY;
	            lastY = ev.getRawY();
	            // The header follows the finger only at the top of the list, and only when it is
	            // already open or the finger moves down; otherwise the list scrolls normally.
	            if(getFirstVisiblePosition() == 0 && (headerView.getVisibleHeight() > 0 || deltaY > 0.0F)) {
	                
	            	// Dividing by 1.8 adds resistance: a 90 pixel drag grows the header by 50
	            	// pixels.
	            	moveHeader(deltaY / 1.8F);			    
	                notifyScrollListener();
	                
	            } else
	            {
	                getLastVisiblePosition();
	            }
	            break;

	        // Every other action, including ACTION_UP and ACTION_CANCEL, ends the drag.
	        default:
	            lastY = -1;
	            if(getFirstVisiblePosition() == 0)
	            {
	                // Releasing with the header taller than refreshHeight starts a refresh;
	                // resetHeader then shrinks the header.
	                if(!refreshing && pullRefreshEnabled && headerView.getVisibleHeight() > refreshHeight){
	                    refreshing = true;
	                    headerView.setState(2);
	                    if(refreshCallback != null)
	                    {
	                        refreshStartTime = System.currentTimeMillis();
	                        refreshCallback.onRefresh();
	                    }
	                }
	                resetHeader();
	            } else
	            {
	                getLastVisiblePosition();
	            }
	            break;
	        }
	        // The superclass still gets every event, so normal scrolling, clicks and group
	        // expansion keep working.
	        return super.onTouchEvent(ev);
	    }
	    
	    final void updateHeaderTime() {
            saveRefreshTime();
            String loadRefreshTime = loadRefreshTime();
            headerTime.setText(loadRefreshTime);
	    }
	    
	    private void moveHeader(float deltaY)
	    {
	        headerView.setVisibleHeight((int)deltaY + headerView.getVisibleHeight()); // 得到当前高度
	        
	        // States 1 and 0 show whether a release would refresh; they are left alone while state
	        // 2, set during a refresh, is in effect.
	        if (pullRefreshEnabled && !refreshing) {
				if (headerView.getVisibleHeight() > refreshHeight) {
					headerView.setState(1);
				} else{
					headerView.setState(0);
				}
			}
	        
	        setSelection(0);
	    }
	    
	    private void notifyScrollListener()
	    {
	        if((externalScrollListener instanceof OnXScrollListener))
	            ((OnXScrollListener)externalScrollListener).onXScrolling(this);
	    }
	    
		@Override
		public void setAdapter(ExpandableListAdapter adapter) {
			// The footer is added only once, before the adapter reaches the superclass.
			if(!footerAdded)
	        {
	            footerAdded = true;
	            addFooterView(footerView);
	        }
	        super.setAdapter(adapter);
		}
		
	    @Override
	    public void setOnScrollListener(OnScrollListener onscrolllistener)
	    {
	        // Stores the caller's listener instead of replacing this object; onScroll and
	        // onScrollStateChanged forward events to it.
	        externalScrollListener = onscrolllistener;
	    }
	    
	    final void resetHeader()
	    {
	        int headerHeigth = headerView.getVisibleHeight();
	        if(headerHeigth == 0){      	// if not need rese.	
	            return;
	        }
	        // Example with refreshHeight 60: a refreshing header at 150 animates by -90 to 60 over
	        // 400 ms, while one at 40 stays put. A header at 40 with no refresh running animates
	        // by -40 to 0.
	        if(refreshing && headerHeigth <= refreshHeight) {
	            return;
	        }
	        int i = 0;
	        if(refreshing && headerHeigth > refreshHeight)
	            i = refreshHeight;
	        scrollMode = 0;
	        scroller.startScroll(0, headerHeigth, 0, i - headerHeigth, 400);
	        invalidate();
	    }
	    
	    private void startLoadMore()
	    {
	        isLoadingMore = true;
	        footerView.setState(2);
	        // The footer is shown and onLoadMore is called only when a callback is set;
	        // isLoadingMore stays true until stopLoadMore.
	        if(refreshCallback != null)
	        {
	            footerView.show();
	            refreshCallback.onLoadMore();
	        }
	    }

	    private void saveRefreshTime()
	    {
	        long currentTime = System.currentTimeMillis();
	        PreferencesUtils.setPreferences(context, "PullToRefresh", timeKey, currentTime);
	    }

	    private String loadRefreshTime()
	    {
	        long time = PreferencesUtils.getPreference(context, "PullToRefresh", timeKey, System.currentTimeMillis());
	        String timeStr = dateFormat.format(Long.valueOf(time));

	        return timeStr;
	    }

}
