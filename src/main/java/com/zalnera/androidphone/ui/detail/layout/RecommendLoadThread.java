/*
 * Loads recommendations for one video on a background thread and reports the outcome to the
 * recommend view's handler. It joins up to 20 vids from the channel videos into a comma-separated
 * list and asks the data service for items. It stores the result in the view's recommendData
 * field. It sends message 1 for a non-empty result and message 2 otherwise.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.channel.ChannelDataService;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.report.RecommendReporter;

import java.util.ArrayList;

class RecommendLoadThread extends Thread {
    final DetailRecommendView view;

    private String vid;
    private String title;

    public RecommendLoadThread(DetailRecommendView view, Video video) {
        this.view = view;
        this.vid = video.getVid()+"";
        this.title = video.getTitle();
    }

    /**
     * Builds a record that recommendations from the given source were shown and sends it
     * asynchronously.
     */
    private void saveRecommend(String sourceId) {
        RecommendReporter reporter = new RecommendReporter(view.context);
        reporter.sendRecommendAsync(reporter.buildShowRecord(vid, title, sourceId));
    }

    @Override
    public void run() {
        ChannelDataService channelDataService = new ChannelDataService(view.context);
        ArrayList<ChannelVideo> channels = channelDataService.getChannelVideos();

        StringBuilder channelsParam = null;
        if (channels != null && channels.size() > 0) {
            channelsParam = new StringBuilder();
            try {
                int i = 0;
                for (ChannelVideo channel : channels) {
                    // At most 20 vids are sent, so with 25 channel videos the list holds only the
                    // first 20.
                    if (i >= 20) break;
                    channelsParam.append(channel.getVideo().getVid() + ",");
                    i++;
                }
                // Removes the trailing comma, so "11,12," becomes "11,12".
                channelsParam.deleteCharAt(channelsParam.length() - 1);
            } catch (Exception e) {
                // a broken entry drops the whole channel list
                channelsParam.setLength(0);
            }
        }

        DataService dataService;
        // VIP or paid programs pass an extra "124" argument. In both branches an empty string is
        // passed when no channel list was built.
        if ("1".equals(view.programInfo.getVip()) || view.programInfo.pay == 1) {
            dataService = DataService.get(view.context);
            view.recommendData = dataService.getRecommendItems(view.context, vid, channelsParam == null ? "" : channelsParam.toString(), "124");
        } else {
            dataService = DataService.get(view.context);
            view.recommendData = dataService.getRecommendItems(view.context, vid, channelsParam == null ? "" : channelsParam.toString());
        }
        // Null data, null items and an empty item list all count as failure and send code 2.
        // Success first reports the source id, then sends code 1.
        if (null != view.recommendData && null != view.recommendData.getItems() && view.recommendData.getItems().size() != 0) {
            saveRecommend(view.recommendData.getSourceId());
            view.handler.sendEmptyMessage(1);
        } else {
            view.handler.sendEmptyMessage(2);
        }
    }
}
