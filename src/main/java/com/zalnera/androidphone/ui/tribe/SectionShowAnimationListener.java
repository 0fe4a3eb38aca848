/*
 * Guards a section animation with the activity's busy flag, which is set when the animation starts
 * and cleared when it ends. At the end, the animated view is detached from its container and the
 * adapter of the other grid is made editable again. That is the recommend adapter when the
 * animation ran on the follow grid, otherwise the follow adapter.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

/**
 * 动画监听：结束后移除视图并恢复可编辑状态
 */
class SectionShowAnimationListener implements Animation.AnimationListener {

	final TribeListActivity activity;

	SectionShowAnimationListener(TribeListActivity activity, ViewGroup sectionContainer, View section, GridView gridView) {
	    this.activity = activity;
        this.container = sectionContainer;
        this.removedView = section;
        this.gridView = gridView;
    }

    private final ViewGroup container;

    private final View removedView;

    private final GridView gridView;

    @Override
    public void onAnimationEnd(Animation animation) {
        container.removeView(removedView);
        if(gridView == activity.followGrid) {
            activity.recommendAdapter.setEditable(true);
            activity.recommendAdapter.notifyDataSetChanged();
        } else {
            activity.followAdapter.setEditable(true);
            activity.followAdapter.notifyDataSetChanged();
        }
        activity.busy = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.busy = true;
    }

}
