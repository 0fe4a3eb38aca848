/*
 * Follow button listener that picks MODE_INIT when followButtonState is 0 and MODE_REFRESH
 * otherwise, then passes that mode to handleFollowAction.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.view.View;

class FollowToggleListener
  implements View.OnClickListener
{
  final MyChannelDetailActivity activity;

     FollowToggleListener(MyChannelDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // resumeAction is written before the call because FollowResultCallback reads it when the
    // response arrives.
    if (this.activity.followButtonState == 0) {
      this.activity.resumeAction = MyChannelDetailActivity.MODE_INIT;
      this.activity.handleFollowAction(this.activity.resumeAction);
    } else {
      this.activity.resumeAction = MyChannelDetailActivity.MODE_REFRESH;
      this.activity.handleFollowAction(this.activity.resumeAction);
    }
  }
}
