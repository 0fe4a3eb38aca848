/*
 * Status-view controller whose retry action asks the channel detail activity to load the first
 * page of columns again.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.view.View;

class ChannelMenuPopup extends StatusViewController
{
  final MyChannelDetailActivity activity;

  ChannelMenuPopup(MyChannelDetailActivity activity, Context context, View statusView, View contentView)
  {
    super(context, statusView, contentView);
    this.activity = activity;
  }

  @Override
  protected void onRetry()
  {
    // Restarts at offset 0 with the activity's static page size, passing false as the last flag.
    this.activity.loadColumns(0, MyChannelDetailActivity.pageSize, false);
  }
}
