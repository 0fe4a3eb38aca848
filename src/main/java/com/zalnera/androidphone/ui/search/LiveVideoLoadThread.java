/*
 * Loads the next page of live search results on a background thread and posts the outcome to the
 * view's handler, which clears loading afterwards.
 */
package com.zalnera.androidphone.ui.search;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.LiveChannelList;
import com.zalnera.android.util.LogUtils;

class LiveVideoLoadThread extends Thread {

  final LiveVideoListView liveVideoView;

  LiveVideoLoadThread(LiveVideoListView liveVideoView) {
    this.liveVideoView = liveVideoView;
  }

  @Override
  public void run() {
    // Returns at once while an earlier load is pending; only the handler resets the flag.
    if (liveVideoView.loading) {
      LogUtils.debug("Wait, still loading...");
      return;
    }

    liveVideoView.loading = true;

    try {
      LiveChannelList channelList = DataService.get(liveVideoView.context).searchLive(liveVideoView.streamUrl,5 , liveVideoView.page + 1);
      // A list that is present but holds no videos is sent as code 0, the same as a null result.
      boolean ok = channelList != null && channelList.getVideos().size() > 0;
      if (ok) {
        Message msg = liveVideoView.handler.obtainMessage(1, channelList);
        liveVideoView.handler.sendMessage(msg);
      } else {
        liveVideoView.handler.sendEmptyMessage(0);
      }
    } catch (Exception e) {
      liveVideoView.handler.sendEmptyMessage(-1);
    }
  }
}
