/*
 * Turns the scroll-end signal into a call to the view's loadMore, which asks for the next page.
 */
package com.zalnera.androidphone.ui.search;

class LiveVideoRefreshListener implements ScrollEndListener {

  final LiveVideoListView liveVideoView;

  LiveVideoRefreshListener(LiveVideoListView liveVideoView) {
    this.liveVideoView = liveVideoView;
  }

  @Override
  public void onRefresh() {
    liveVideoView.loadMore();
  }

}
