/*
 * Interprets the status-code text returned by the follow endpoint and updates
 * MyChannelDetailActivity to match. The branch taken depends on both the code and the activity's
 * resumeAction, which FollowToggleListener sets before sending. "200" updates the button and, in
 * the two user-action modes, adds or removes the channel in the local followed-channel table with
 * a toast. "255" either shows the follow button or shows a failure toast.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.data.database.EntertainmentChannelDb;
import com.zalnera.vas.gamecenter.R;

class FollowResultCallback extends ResponseCallback
{
  private final String channelId;
  private final String uid;

  final MyChannelDetailActivity activity;

  FollowResultCallback(MyChannelDetailActivity activity, String channelId, String uid)
  {
    this.activity = activity;
    this.channelId = channelId;
    this.uid = uid;
  }

  @Override
  public void onSuccess(String response)
  {
    // The loading view is hidden only once the column list has loaded, so during the first load it
    // stays visible.
    if (this.activity.loaded) {
      this.activity.loadingView.setVisibility(View.GONE);
    }
    if (response != null) {
      this.activity.followButton.setVisibility(View.VISIBLE);
      // MODE_FOLLOW_CHECK only refreshes the button. MODE_REFRESH stores the follow, copying name,
      // image and intro from followInfo when it is present. MODE_INIT restores the follow button
      // and deletes the stored record.
      if (response.equals("200")) {
        if (this.activity.resumeAction == MyChannelDetailActivity.MODE_FOLLOW_CHECK) {
          this.activity.updateFollowButton();
        } else if (this.activity.resumeAction == MyChannelDetailActivity.MODE_REFRESH) {
          this.activity.updateFollowButton();
          ChannelItem channel = new ChannelItem();
          channel.chid = this.channelId;
          if (this.activity.followInfo != null) {
            channel.name = this.activity.followInfo.name;
            channel.img = this.activity.followInfo.imageUrl;
            channel.intro = this.activity.followInfo.introduction;
          }
          EntertainmentChannelDb.addFollowedChannel(this.activity.hostActivity, channel, this.uid);
          Toast.makeText(this.activity.hostActivity, R.string.follow_succeed, Toast.LENGTH_SHORT).show();
        } else if (this.activity.resumeAction == MyChannelDetailActivity.MODE_INIT) {
          this.activity.showFollowButton();
          EntertainmentChannelDb.deleteFollowedChannel(this.activity.hostActivity, this.channelId, this.uid);
          Toast.makeText(this.activity.hostActivity, R.string.cancel_follow_succeed, Toast.LENGTH_SHORT).show();
        }
      }
      else if (response.equals("255")) {
        // For "255", only the follow check changes the UI; the two user actions just report
        // failure.
        if (this.activity.resumeAction == MyChannelDetailActivity.MODE_FOLLOW_CHECK) {
          this.activity.showFollowButton();
        } else if (this.activity.resumeAction == MyChannelDetailActivity.MODE_REFRESH) {
          Toast.makeText(this.activity.hostActivity, R.string.follow_fail, Toast.LENGTH_SHORT).show();
        } else if (this.activity.resumeAction == MyChannelDetailActivity.MODE_INIT) {
          Toast.makeText(this.activity.hostActivity, R.string.cancel_follow_fail, Toast.LENGTH_SHORT).show();
        }
      }
      else
        response.equals("222");
    }
  }
}
