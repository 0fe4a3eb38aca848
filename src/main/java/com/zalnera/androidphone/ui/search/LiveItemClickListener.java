/*
 * Opens the detail screen for a tapped live video. When a list to report to exists, it also logs
 * the click with the video's row and column in a grid of five per row.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;

class LiveItemClickListener implements View.OnClickListener {

  final LiveVideoListView liveVideoView;

  private LiveVideo video;

  public LiveItemClickListener(LiveVideoListView liveVideoView, LiveVideo video) {
    this.liveVideoView = liveVideoView;
    this.video = video;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(liveVideoView.context, LiveDetailActivity.class);
    intent.putExtra("video", video);
    liveVideoView.context.startActivity(intent);
    if (liveVideoView.liveVideoList != null) {
      int index = liveVideoView.liveInfo.getVideos().indexOf(video);
      // Example: index 7 gives row 7/5+1 = 2 and column 7-(2-1)*5+1 = 3. An index of -1, for a
      // video not in the list, gives row 1 and column 0.
      int row = index / 5 + 1;
      liveVideoView.liveVideoList.reportItemClick(1, 0, video.getId(), video.getName(), row, index - (row - 1) * 5 + 1, 1, false);
    }
  }

}
