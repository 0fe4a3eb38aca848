/*
 * Listens to the animation that removes a tribe cell from a grid. When the animation starts, it
 * marks the position as pending in the grid's TribeListAdapter. When it ends, it detaches the
 * animated view from its container, checks the item before that position and refreshes. If the
 * position was the adapter's last index, it also drops the last tribe and its selection slot,
 * resets the selection to -1 and refreshes again.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

/**
 * gridview 移除元素动画监听
 */
class GridRemoveAnimationListener implements Animation.AnimationListener {

	final TribeListActivity activity;

	GridRemoveAnimationListener(TribeListActivity activity, GridView gridView, int position, ViewGroup contentContainer,
			View removedView) {
	    this.activity = activity;
        this.gridView = gridView;
        this.position = position;
        this.container = contentContainer;
        this.removedView = removedView;
    }

    private final GridView gridView;

    private final int position;

    private final ViewGroup container;

    private final View removedView;

    /**
     * The grid's adapter is cast to TribeListAdapter on every use, so the grid must hold that
     * adapter type or the callback stops with a ClassCastException.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        container.removeView(removedView);
        ((TribeListAdapter) gridView.getAdapter()).setItemChecked(position - 1, true);
        ((TribeListAdapter) gridView.getAdapter()).notifyDataSetChanged();

        // 位于列表的最后一个
        if (position == ((TribeListAdapter) gridView.getAdapter()).getCount() - 1) {
            ((TribeListAdapter) gridView.getAdapter()).removeLastTribe();
            ((TribeListAdapter) gridView.getAdapter()).removeSelectionSlot();
            ((TribeListAdapter) gridView.getAdapter()).setSelectedPosition(-1);
            ((TribeListAdapter) gridView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

	@Override
	public void onAnimationStart(Animation animation) {
		((TribeListAdapter) gridView.getAdapter()).setPendingPosition(position);
	}

}
