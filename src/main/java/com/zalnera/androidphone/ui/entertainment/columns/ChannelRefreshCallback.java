/*
 * Receives the result of a column list request and writes its outcome straight into
 * MyChannelDetailActivity's fields. On failure it hides the loading view and ends the list's
 * refresh and load-more states. On success it marks the activity loaded, may send a follow call,
 * then passes the JSON to handleColumnsJson together with the refresh flag given at construction.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.view.View;

class ChannelRefreshCallback extends ResponseCallback
{
  private final boolean refresh;
  final MyChannelDetailActivity activity;

     ChannelRefreshCallback(MyChannelDetailActivity activity, boolean refresh)
  {
    this.activity = activity;
    this.refresh = refresh;
  }

  @Override
  public void onFailure()
  {
    super.onFailure();
    // shouldLoadOnStart is static, so the intro error view appears only on the first failure after
    // the flag is set; clearing it keeps later failures from showing it again.
    if (MyChannelDetailActivity.shouldLoadOnStart) {
      this.activity.introView.showError();
      MyChannelDetailActivity.shouldLoadOnStart = false;
    }
    if (this.activity.loadingView != null) {
      this.activity.loadingView.setVisibility(View.GONE);
    }
    this.activity.columnsListView.stopRefresh();
    this.activity.columnsListView.stopLoadMore();
  }

  @Override
  public void onSuccess(String response) {
    this.activity.isRequesting = false;
    this.activity.loaded = true;
    if (response != null) {
      // For source type 300, a follow call is sent when channelFrom is 1, or otherwise when the
      // stored follow state is 1.
      if (this.activity.sourceType == 300)
        if (this.activity.channelFrom == 1) {
          this.activity.followChannel(this.activity.channelId, this.activity.username);
        } else if (this.activity.followInfo.followState == 1) {
          this.activity.followChannel(this.activity.channelId, this.activity.username);
        }
      this.activity.handleColumnsJson(response, this.refresh);
      this.activity.columnsListView.stopRefresh();
      this.activity.columnsListView.stopLoadMore();
    }
  }
}
