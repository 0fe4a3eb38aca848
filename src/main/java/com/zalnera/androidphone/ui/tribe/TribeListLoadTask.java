/*
 * Loads the followed and recommended tribe lists on a background thread, then fills the activity's
 * two lists and grids on the UI thread. Two TribeListTask calls run one after the other, and any
 * followed tribe is removed from the recommendations so no tribe is in both. The display depends
 * on isOwner: other users see only the followed grid under a different heading, while the owner
 * also sees recommendations. The edit button shows only when at least one list has items.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.zalnera.android.data.achievement.TribeInfo;
import com.zalnera.android.data.achievement.TribeListTask;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

class TribeListLoadTask extends AsyncTask<Void, Object, Void> {

    final TribeListActivity activity;
    /**
     * Either list may stay null when its TribeListTask returns null, and every use below checks
     * for that.
     */
    private ArrayList<TribeInfo> followedTribes;
    private ArrayList<TribeInfo> recommendedTribes;

    TribeListLoadTask(TribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        // The same Bundle is used for both requests; it is cleared before the second so the
        // username is not sent with the recommendation request.
        bundle.putString("username", activity.username);
        TribeListTask task = new TribeListTask(bundle, true, activity);
        followedTribes = (ArrayList<TribeInfo>) task.execute();
        // The follow limit comes from the first task only and is stored on the activity before
        // onPostExecute runs.
        activity.maxFollow = task.getFollowMaxLimit();

        bundle.clear();
        bundle.putString("appplt", "aph");
        task = new TribeListTask(bundle, false, activity);
        recommendedTribes = (ArrayList<TribeInfo>) task.execute();
        // removeAll compares with TribeInfo.equals, so which tribes match depends on that method;
        // if either list is null nothing is filtered.
        if (followedTribes != null && recommendedTribes != null) {
            recommendedTribes.removeAll(followedTribes);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        activity.hint1View.setVisibility(View.VISIBLE);
        activity.progressView.setVisibility(View.GONE);
        // Both lists are cleared before they are filled, so a repeated load replaces the old items
        // instead of adding to them.
        activity.followList.clear();
        activity.recommendList.clear();
        // Viewing someone else's tribes: the heading changes and the recommendation section is
        // hidden completely.
        if (!activity.isOwner) {
            activity.hint1View.setText(R.string.his_follow_tribes);
            activity.hint2View.setVisibility(View.GONE);
            activity.recommendGrid.setVisibility(View.GONE);
            if (followedTribes != null && followedTribes.size() > 0) {
                activity.followGrid.setVisibility(View.VISIBLE);
                activity.followList.addAll(followedTribes);
                // resetSelection runs after addAll so every newly added tribe gets a visible flag;
                // e.g. 3 followed tribes give three true flags.
                activity.followAdapter.resetSelection();
                activity.followAdapter.notifyDataSetChanged();
                activity.noTribeView.setVisibility(View.GONE);
            }
            else {
                activity.followGrid.setVisibility(View.GONE);
                activity.noTribeView.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Owner view: the followed grid or the empty view shows as in the other branch, and
            // the recommendation grid is always visible, even with no items.
            activity.hint2View.setVisibility(View.VISIBLE);
            if (followedTribes != null && followedTribes.size() > 0) {
                activity.followGrid.setVisibility(View.VISIBLE);
                activity.noTribeView.setVisibility(View.GONE);
                activity.followList.addAll(followedTribes);
                activity.followAdapter.resetSelection();
                activity.followAdapter.notifyDataSetChanged();
            }
            else {
                activity.followGrid.setVisibility(View.GONE);
                activity.noTribeView.setVisibility(View.VISIBLE);
            }
            activity.recommendGrid.setVisibility(View.VISIBLE);
            if (recommendedTribes != null && recommendedTribes.size() > 0) {
                activity.recommendList.addAll(recommendedTribes);
                activity.recommendAdapter.resetSelection();
                activity.recommendAdapter.notifyDataSetChanged();
            }
        }

        // For a non-owner the recommendation list stays empty after the clear, so the button
        // depends only on followed tribes.
        if ((activity.followList != null && activity.followList.size() != 0) ||
                (activity.recommendList != null && activity.recommendList.size() != 0)) {
            activity.editButton.setVisibility(View.VISIBLE);
        }
        else {
            activity.editButton.setVisibility(View.GONE);
        }
    }

}
