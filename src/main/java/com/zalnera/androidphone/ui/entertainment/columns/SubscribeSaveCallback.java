/*
 * Callback that hides the activity's loading view and, when the response text is "200", resets the
 * stored follow count for this channel and uid in the local database. Any other response changes
 * nothing else.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.view.View;

import com.zalnera.android.data.database.EntertainmentChannelDb;

class SubscribeSaveCallback extends ResponseCallback
{
  private final String channelId;
  private final String uid;

  final MyChannelDetailActivity activity;

  SubscribeSaveCallback(MyChannelDetailActivity activity, String channelId, String uid)
  {
    this.activity = activity;
    this.channelId = channelId;
    this.uid = uid;
  }

  @Override
  public void onSuccess(String response) {
    // Hidden before the response is checked, so the loading view goes away for any non-null
    // result; a null result goes to the inherited empty onFailure instead.
    this.activity.loadingView.setVisibility(View.GONE);

    if (response != null)
      if (response.equals("200")) {
        EntertainmentChannelDb.resetFollowCount(this.activity.hostActivity, this.channelId, this.uid);
      }
      else
        response.equals("255");
  }
}
