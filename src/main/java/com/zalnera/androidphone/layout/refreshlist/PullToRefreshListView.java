package com.zalnera.androidphone.layout.refreshlist;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.zalnera.android.util.PreferencesUtils;
import com.zalnera.vas.gamecenter.R;

import java.text.SimpleDateFormat;

/**
 * A ListView with a header that is pulled down to refresh and a footer that loads more when the
 * last row is reached. Pulling to refresh is on and loading more off until set.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/** Told when the user asks to refresh or to load more. */
	public interface PullAndRefreshListViewListener extends ListLoadListener {
	}

	private float lastY = -1;
	private Scroller scroller;
	private OnScrollListener externalScrollListener;
	private PullAndRefreshListViewListener listener;

	private PullToRefreshListViewHeader headerView;
	private PullToRefreshListViewFooter footerView;
	private TextView headerTime;
	private int refreshHeight;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private boolean footerAdded = false;
	private long refreshStartTime = 0;
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	public PullToRefreshListView(Context context) {
		super(context);
		initView(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);
		headerView = new PullToRefreshListViewHeader(context);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);
		footerView = new PullToRefreshListViewFooter(context);
		footerView.hide();
		refreshHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
	}

	public void setPullAndRefreshListViewListener(PullAndRefreshListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		loadingMore = false;
		if (enable) {
			footerView.show();
			footerView.setState(0);
		} else {
			footerView.hide();
		}
	}

	/** Ends a load-more with nothing left to load: the footer goes away. */
	public void hideFooterView() {
		pullLoadEnabled = false;
		loadingMore = false;
		footerView.hide();
	}

	/** Opens the header and refreshes as if the user had pulled it. */
	public void showHeaderAndRefresh() {
		setSelection(0);
		headerView.setVisibleHeight(refreshHeight);
		startRefresh();
	}

	/** A refresh that ended sooner than 800 ms keeps its header open for the rest of that time. */
	public void stopRefresh() {
		if (!refreshing) {
			return;
		}
		refreshing = false;
		long shown = System.currentTimeMillis() - refreshStartTime;
		if (shown >= 800) {
			closeHeader();
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					closeHeader();
				}
			}, 800 - shown);
		}
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerView.setState(0);
		}
	}

	private void closeHeader() {
		PreferencesUtils.setPreferences(getContext(), "PullToRefresh", "", System.currentTimeMillis());
		headerView.setState(0);
		resetHeader();
	}

	private void startRefresh() {
		long last = PreferencesUtils.getPreference(getContext(), "PullToRefresh", "", System.currentTimeMillis());
		headerTime.setText(dateFormat.format(last));
		refreshing = true;
		headerView.setState(2);
		refreshStartTime = System.currentTimeMillis();
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		loadingMore = true;
		footerView.setState(2);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/** Scrolls the header back: closed, or to its full height while a refresh runs. */
	private void resetHeader() {
		int height = headerView.getVisibleHeight();
		if (height == 0 || (refreshing && height <= refreshHeight)) {
			return;
		}
		int target = refreshing ? refreshHeight : 0;
		scroller.startScroll(0, height, 0, target - height, 400);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			headerView.setVisibleHeight(scroller.getCurrY());
			postInvalidate();
			if (externalScrollListener instanceof OnXScrollListener) {
				((OnXScrollListener) externalScrollListener).onXScrolling(this);
			}
		}
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnabled && getFirstVisiblePosition() == 0 && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
				headerView.setVisibleHeight((int) (deltaY / 1.8f) + headerView.getVisibleHeight());
				if (!refreshing) {
					headerView.setState(headerView.getVisibleHeight() > refreshHeight ? 1 : 0);
				}
				setSelection(0);
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (!refreshing && pullRefreshEnabled && headerView.getVisibleHeight() > refreshHeight) {
					startRefresh();
				}
				resetHeader();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
		if (getLastVisiblePosition() == getCount() - 1 && !loadingMore && !refreshing && pullLoadEnabled) {
			startLoadMore();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes last, after any footer the caller added before the adapter.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		externalScrollListener = l;
	}
}
