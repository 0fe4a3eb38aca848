/*
 * Fetches recommendations in the background after playback ends and hands them to the fragment's
 * handler as message 17. It runs only for non-local, non-preview, non-live, non-time-shift video
 * with a video present, auto-shown controls and the back button not hidden. It sends the current
 * vid along with recent history vids.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.ContentGroup;

import java.util.ArrayList;

class RecommendFetchTask implements Runnable {
    final PlayerEventHandler callback;

    RecommendFetchTask(PlayerEventHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.autoShowControls && callback.fragment.videoView.getVideo() != null
                && !callback.fragment.videoView.isLocalPlay()
                && !callback.fragment.videoView.isPreviewMode()
                && !callback.fragment.videoView.isTimeShiftPlay()
                && !callback.fragment.videoView.isLiveChannel()
                && !callback.fragment.backHidden) {
            ArrayList<ChannelVideo> historyList = new HistoryDataStore(callback.fragment.appContext).getHistoryList();
            StringBuilder albumIdBuilder = new StringBuilder();
            try {
                if (historyList != null && historyList.size() > 0) {
                    // At most 20 vids are joined with commas and the trailing comma is dropped;
                    // e.g. history vids 11 and 22 give 11,22.
                    int i = 0;
                    for (ChannelVideo video : historyList) {
                        albumIdBuilder.append(video.getVideo().getVid()).append(",");
                        i++;

                        if (i >= 20) break;
                    }

                    albumIdBuilder.deleteCharAt(albumIdBuilder.length() - 1);
                }

            } catch (Exception e) {
                // Any failure, such as a history entry without a video, sends an empty history
                // string rather than a partial list.
                albumIdBuilder.setLength(0);
            }

            // Asks for 24 items, with the fixed "125" argument.
            ContentGroup contentGroup = DataService.get(callback.fragment.appContext).getRecommendItems(callback.fragment.appContext, callback.fragment.videoView.getVideo().getVid() + "", albumIdBuilder.toString(), 24, "125");
            callback.fragment.handler.sendMessage(callback.fragment.handler.obtainMessage(17, contentGroup));
        }
    }
}
