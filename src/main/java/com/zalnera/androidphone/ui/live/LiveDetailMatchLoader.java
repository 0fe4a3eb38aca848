/*
 * Background step that fetches match reward info for the activity's video id, stores it and
 * decides whether a reward tab exists. It then posts LiveDetailMatchLoadedTask to the UI thread.
 */
package com.zalnera.androidphone.ui.live;

import com.zalnera.android.data.reward.MatchRewardInfo;
import com.zalnera.android.data.reward.RewardApi;

class LiveDetailMatchLoader implements Runnable {

	final LiveDetailActivity activity;

	LiveDetailMatchLoader(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The numeric video id is turned into text for the reward request.
		MatchRewardInfo matchInfo = RewardApi.getInstance().fetchMatchReward("" + activity.videoId);
		activity.playbackInfo = matchInfo;
		// The reward tab is shown only when isShowReward is 1; a null result hides it.
		if (matchInfo != null && matchInfo.isShowReward == 1) {
			activity.hasRewardTab = true;
		} else {
			activity.hasRewardTab = false;
		}
        // Posted only after both fields are set, so the UI step builds tabs from this fetch's
        // result.
        activity.runOnUiThread(new LiveDetailMatchLoadedTask(this));
	}
}
