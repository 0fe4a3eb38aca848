/*
 * Runs one step of moving a tribe out of the recommend grid. It finds the window position of the
 * avatar in the follow grid's last visible cell, starts the fly animation there from the given
 * start point, and then closes the gap left in the recommend grid.
 */
package com.zalnera.androidphone.ui.tribe;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zalnera.vas.gamecenter.R;

class TribeGridAddRunnable implements Runnable {

	final TribeListActivity activity;

	TribeGridAddRunnable(TribeListActivity activity, int position, ImageView avatarSample, int[] fromLocation) {
	    this.activity = activity;
        this.position = position;
        this.avatarView = avatarSample;
        this.locations = fromLocation;
    }

    private final int position;

    private final ImageView avatarView;

    private final int[] locations;

    @Override
    public void run() {
        // Any exception stops the rest of this step and is logged.
        try {
            final int[] toLocation = new int[2];
            View lastTag = activity.followGrid.getChildAt(activity.followGrid.getLastVisiblePosition());
            lastTag.findViewById(R.id.avatar).getLocationInWindow(toLocation);
            activity.recommendAdapter.setSelectedPosition(position);
            activity.recommendAdapter.setItemChecked(position, false);
            activity.animateFlyToFollow(avatarView, locations, toLocation, activity.recommendGrid);
            // Only a cell before the last has later cells to shift, while the last position has
            // its tribe and selection slot dropped and the selection reset to -1. For example,
            // with 3 tribes, positions 0 and 1 shift and position 2 is trimmed.
            if (position < activity.recommendList.size() - 1) {
                activity.animateShiftItems(activity.recommendGrid, position);
                activity.recommendAdapter.notifyDataSetChanged();
            } else {
                activity.recommendAdapter.removeLastTribe();
                activity.recommendAdapter.removeSelectionSlot();
                activity.recommendAdapter.setSelectedPosition(-1);
                activity.recommendAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.w("TribeGridAddRunnable", "Follow animation step failed", e);
        }
    }
}
