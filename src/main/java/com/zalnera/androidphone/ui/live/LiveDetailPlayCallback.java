/*
 * Takes program choices from the live detail fragment and turns them into playback on the
 * activity. It records the chosen day, title, program list and time window on the activity's
 * video, moves the detail fragment's selection, and then restarts playback. A program that is
 * airing now has its start and end cleared, while any other keeps them.
 */
package com.zalnera.androidphone.ui.live;

import com.zalnera.android.data.model.LiveDay;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.live.detail.LiveDetailListener;

import java.util.Date;
import java.util.List;

class LiveDetailPlayCallback implements LiveDetailListener {

    final LiveDetailPagerAdapter pagerAdapter;
    LiveDetailPlayCallback(LiveDetailPagerAdapter adapter) {
        this.pagerAdapter = adapter;
    }


    @Override
    public String getChannelId() {
        return pagerAdapter.activity.cid;
    }

    @Override
    public void loadComments(String liveDay, LiveProgram timeRange, List<LiveDay> result) {


        // Without both a program and a day, nothing happens, not even a selection change.
        if (timeRange != null && liveDay != null) {
            LogUtils.error("--- play " + liveDay + " " + timeRange.getStartTime() + "---to---" + timeRange.getEndTime());


            if (pagerAdapter.activity.video != null) {
                pagerAdapter.activity.video.playDay = liveDay;
                Date currentDate = new Date();
                try {
                    // The day and the program's clock time are joined with a space to match the
                    // yyyy-MM-dd HH:mm:ss pattern, so liveDay has to hold only the date part and
                    // the times only the clock part.
                    Date startdate = ParseUtil.parseDate(liveDay + " " + timeRange.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                    Date giveendate = ParseUtil.parseDate(liveDay + " " + timeRange.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    // the current time lies between start and end
                    if (currentDate.before(giveendate) && currentDate.after(startdate)) {
                        pagerAdapter.activity.video.startTime = null;
                        pagerAdapter.activity.video.endTime = null;
                    } else {
                        pagerAdapter.activity.video.startTime = timeRange.getStartTime();
                        pagerAdapter.activity.video.endTime = timeRange.getEndTime();
                    }

                } catch (Exception e) {
                    // A parse failure is handled like the airing case, and the times are cleared.
                    LogUtils.error("error for draggable " + e);
                    pagerAdapter.activity.video.startTime = null;
                    pagerAdapter.activity.video.endTime = null;
                }

                // The program list and title are set even when parsing failed.
                pagerAdapter.activity.video.programs = result;
                pagerAdapter.activity.video.setTitle(timeRange.getTitle());

            }
            // Runs even when the activity has no video. This callback is only created in the
            // live-channel branch that also sets detailFragment, so that field is set by the time
            // a program is chosen.
            pagerAdapter.detailFragment.setSelectedTime(timeRange.getStartTime(),liveDay);

            // Called last so playback starts with the fields set above; this path passes false,
            // while the error retry passes true.
            pagerAdapter.activity.startPlayback(false);
        }
    }

    @Override
    public void updatePrograms(List<LiveDay> programList) {
        // Only the player's current live video gets the new list, unlike loadComments, which
        // writes to the activity's video; with no current live video the list is dropped.
        LiveVideo liveVideo = pagerAdapter.activity.player.getCurrentLiveVideo();
        if (liveVideo != null) {
            liveVideo.programs = programList;
        }
    }
}
