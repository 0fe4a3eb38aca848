package com.zalnera.androidphone.layout.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnera.androidphone.layout.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: it shows visibleItems rows of its adapter with the current item in the
 * middle. Dragging by one row height turns it by one item; listeners hear each change and the
 * start and end of a turn.
 */
public class WheelView extends LinearLayout {

	private WheelAdapter adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	private float lastY;
	private float dragged;
	private boolean scrolling;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// the pickers fill their lists after building their views: rows wait until the wheel is shown
			if (!isAttachedToWindow()) {
				return;
			}
			if (adapter != null && currentItem >= adapter.getItemsCount()) {
				currentItem = Math.max(adapter.getItemsCount() - 1, 0);
			}
			rebuildItems();
		}
	};

	public WheelView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(WheelAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		dataObserver.onChanged();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		dataObserver.onChanged();
	}

	public WheelAdapter getViewAdapter() {
		return adapter;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		dataObserver.onChanged();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** Moves to index (kept inside the items); animated has no effect: the wheel moves at once. */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuildItems();
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, currentItem);
			}
		}
	}

	/** Turns the wheel to index as a user turn does: scroll listeners hear it start and end. */
	public void scrollToItem(int index) {
		notifyScrolling(true);
		setCurrentItem(index);
		notifyScrolling(false);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void notifyScrolling(boolean started) {
		scrolling = started;
		for (OnWheelScrollListener l : scrollingListeners) {
			if (started) {
				l.onScrollingStarted(this);
			} else {
				l.onScrollingFinished(this);
			}
		}
	}

	/** The rows around the current item; rows past either end show the adapter's empty view. */
	private void rebuildItems() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int half = visibleItems / 2;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View row = i >= 0 && i < adapter.getItemsCount() ? adapter.getItem(i, null, this) : adapter.getItemView(null, this);
			if (row == null) {
				row = new View(getContext());
			}
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
		setGravity(Gravity.CENTER_VERTICAL);
	}

	private int rowHeight() {
		return Math.max(getHeight() / Math.max(visibleItems, 1), 1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragged = 0;
			notifyScrolling(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			dragged += event.getY() - lastY;
			lastY = event.getY();
			int rows = (int) (dragged / rowHeight());
			if (rows != 0) {
				dragged -= rows * rowHeight();
				setCurrentItem(currentItem - rows);
			}
			return true;
		default:
			if (scrolling) {
				notifyScrolling(false);
			}
			return true;
		}
	}
}
