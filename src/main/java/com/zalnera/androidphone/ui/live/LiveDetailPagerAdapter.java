/*
 * Supplies the fragments for the live detail view pager, picking the page set from the activity's
 * channel type and reward flag. It keeps the last detail, comment and reward fragments it created
 * so the activity and callbacks can reach them. The page count comes from the activity's tab id
 * array, so that array and the branches in getItem have to agree on how many pages there are.
 */
package com.zalnera.androidphone.ui.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnera.androidphone.ui.detail.orientation.DetailItemFactory;
import com.zalnera.androidphone.ui.live.detail.LiveDetailCommentFragment;
import com.zalnera.androidphone.ui.live.detail.LiveDetailFragment;
import com.zalnera.androidphone.ui.live.reward.RewardFragment;

class LiveDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Package-visible because LiveDetailPlayCallback reads it directly; it is only set when page 0
     * of a live channel is created and stays null otherwise.
     */
    LiveDetailFragment detailFragment;
    private LiveDetailCommentFragment infoFragment;
    private RewardFragment rewardFragment;

    final LiveDetailActivity activity;
    public LiveDetailPagerAdapter(LiveDetailActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

	public LiveDetailFragment getDetailFragment() {
		return detailFragment;
	}

    public LiveDetailCommentFragment getInfoFragment() {
        return infoFragment;
    }

    public RewardFragment getRewardFragment() {
        return rewardFragment;
    }

    @Override
    public int getCount() {
        // Null tab ids give an empty pager; a three-element array asks for positions 0 to 2.
        return activity.tabIds == null ? 0 : activity.tabIds.length;
    }

    @Override
    public Fragment getItem(int i) {
    	
        // Live channels: page 0 is the program detail, whose play callback is wired to this
        // adapter, and page 1 is the comment list.
        if (activity.isLiveChannelType(activity.cid)) {
            if(i == 0){
                detailFragment = new LiveDetailFragment(new LiveDetailPlayCallback(this), activity.video, activity.viewFrom);
                return detailFragment;
            }else if(i == 1){
                // Every branch builds the comment key from the video id and "live" in the same
                // way, so the comment page shows the same thread whatever the layout.
                infoFragment = new LiveDetailCommentFragment(DetailItemFactory.joinKey(String.valueOf(activity.video.getVid()), "live"));
                return infoFragment;
            }
        } else {
            // Other channels: with a reward tab, comments are page 0 and rewards page 1; without
            // one, comments are the only page.
            if (activity.hasRewardTab) {
                if(i == 0){
                    infoFragment = new LiveDetailCommentFragment(DetailItemFactory.joinKey(String.valueOf(activity.video.getVid()), "live"));
                    return infoFragment;
                }else if(i == 1) {
                	Bundle bundle = new Bundle();
                    // The match id is the activity's video id as text.
                    bundle.putString("match_id", "" + activity.videoId);
                    // Team fields are added only when match info was loaded, so a failed fetch
                    // still yields a reward page that carries just the match id.
                    if (activity.playbackInfo != null) {
                        bundle.putString("home_team_id", activity.playbackInfo.homeTeamId);
                        bundle.putString("home_team_name", activity.playbackInfo.homeTeamTitle);
                        bundle.putString("guest_team_id", activity.playbackInfo.guestTeamId);
                        bundle.putString("guest_team_name", activity.playbackInfo.guestTeamTitle);
                    }
                    rewardFragment = new RewardFragment(bundle);
                    return rewardFragment;
                }

            } else {
                if(i == 0){
                    infoFragment = new LiveDetailCommentFragment(DetailItemFactory.joinKey(String.valueOf(activity.video.getVid()), "live"));
                    return infoFragment;
                }

            }

        }

        // Any position the branches above do not cover, such as 2 for a live channel or 1 without
        // a reward tab, returns null.
        return null;
    }
}
