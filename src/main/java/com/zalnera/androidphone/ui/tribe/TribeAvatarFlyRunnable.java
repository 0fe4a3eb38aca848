/*
 * Runs one step of moving a tribe out of the follow grid. It finds where the avatar in the
 * recommend grid's last visible cell sits in the window and starts the fly animation there from
 * the given start point. It then either shifts the following cells or trims the last slot. With a
 * single followed tribe it swaps the grid for the empty view, and it clears the index page's
 * focused tab when that tab is this tribe.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;
import android.widget.ImageView;

import com.zalnera.android.data.achievement.TribeInfo;
import com.zalnera.vas.gamecenter.R;

class TribeAvatarFlyRunnable implements Runnable {

	final TribeListActivity activity;

	TribeAvatarFlyRunnable(TribeListActivity activity, int position, ImageView avatarSample, int[] fromLocation, TribeInfo tag) {
	    this.activity = activity;
        this.position = position;
        this.avatarView = avatarSample;
        this.locations = fromLocation;
        this.tag = tag;
    }

    private final int position;

    private final ImageView avatarView;

    private final int[] locations;

    private final TribeInfo tag;

    @Override
    public void run() {
        try {
            final int[] toLocation = new int[2];
            View lastTag = activity.recommendGrid.getChildAt(activity.recommendGrid.getLastVisiblePosition());
            lastTag.findViewById(R.id.avatar).getLocationInWindow(toLocation);
            activity.followAdapter.setSelectedPosition(position);
            activity.followAdapter.setItemChecked(position, false);
            activity.animateFlyToFollow(avatarView, locations, toLocation, activity.followGrid);
            if (activity.followList.size() == 1) {
                activity.followGrid.setVisibility(View.GONE);
                activity.noTribeView.setVisibility(View.VISIBLE);
            }
            // Only a cell before the last has later cells to shift. For example, with 4 tribes,
            // positions 0 to 2 shift, while position 3 has its tribe and selection slot dropped
            // and the selection reset to -1.
            if (position < activity.followList.size() - 1) {
                activity.animateShiftItems(activity.followGrid, position);
                activity.followAdapter.notifyDataSetChanged();
            } else {
                activity.followAdapter.removeLastTribe();
                activity.followAdapter.removeSelectionSlot();
                activity.followAdapter.setSelectedPosition(-1);
                activity.followAdapter.notifyDataSetChanged();
            }

            if (TribeIndexFragment.focusTab.equals(tag.getTribeId())) {
                TribeIndexFragment.focusTab = null;
            }
        } catch (Exception e) {
        }

    }
}
