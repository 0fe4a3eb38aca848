/*
 * Applies the outcome of a live-video page load to the view on the handler's thread. Codes 0 and
 * -1 both call the refresh task if one is set. Code 1 appends the page and updates the paging
 * state.
 */
package com.zalnera.androidphone.ui.search;

import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.model.LiveChannelList;

class LiveVideoHandler extends Handler {

  final LiveVideoListView liveVideoView;

  LiveVideoHandler(LiveVideoListView liveVideoView) {
    this.liveVideoView = liveVideoView;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        if (liveVideoView.requestTask != null) {
          liveVideoView.requestTask.onRefresh();
        }
        break;
      case -1:
        if (liveVideoView.requestTask != null) {
          liveVideoView.requestTask.onRefresh();
        }
        break;
      case 1:
        LiveChannelList list = (LiveChannelList) msg.obj;
        liveVideoView.page = list.getPage();
        liveVideoView.liveInfo.getVideos().addAll(list.getVideos());
        // Example: with 10 videos held after the append and a total of 12, hasMore is true.
        liveVideoView.hasMore = (liveVideoView.liveInfo.getVideos().size() < list.getTotal());
        liveVideoView.addItems(list.getVideos());
        break;
      default:
        break;
    }
    // Cleared after every message, unknown codes included, so the next LiveVideoLoadThread passes
    // its loading check.
    liveVideoView.loading = false;
  }
}
