/*
 * Routes a tap on a live list row by the request's TV type. Satellite and city rows launch
 * LiveDetailActivity and mark any existing alarm for the program as played. Sports and game rows
 * go through LiveListUtils.openLiveDetail. Radio rows play in the embedded player fragment once
 * that fragment's view is ready.
 */
package com.zalnera.androidphone.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.util.LogUtils;

import java.util.Date;

class LiveItemClickListener implements AdapterView.OnItemClickListener {

    final LiveActivity activity;

    LiveItemClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (activity.liveRequest.getType()) {
            case SATELLITE_TV_TYPE:
            case CITY_TV_TYPE:
                // A failed cast of the adapter item, or any failure in the launch or database
                // calls, is only logged.
                try {
                    LiveVideo video = (LiveVideo) activity.liveListView.getAdapter().getItem(position);
                    Intent intent = new Intent(activity, LiveDetailActivity.class);
                    intent.putExtra("video", video);
                    intent.putExtra("view_from", 32);
                    intent.putExtra("cid", activity.categoryId);
                    activity.startActivity(intent);
                    // A result above -1 means an alarm row exists for this id and channel. Only
                    // then is the row stamped with the current time and 1, and the play reported.
                    int res = activity.database.queryAlarm(String.valueOf(video.getId()), video.getChannelName());
                    if (res > -1) {
                        activity.database.updateAlarm(String.valueOf(video.getId()), video.getChannelName(), new Date().getTime(), 1);
                        AccountManager.reportStatus(activity, "live_alarm_play");
                    }
                } catch (Exception e) {
                    LogUtils.error("" + e);
                }
                break;
            case SPORTS_TV_TYPE:
            case GAME_TV_TYPE:
                // These types hold SectionItem rows, so the cast differs from the satellite and
                // city branch.
                SectionItem item = (SectionItem) activity.liveListView.getAdapter().getItem(position);
                LiveListUtils.openLiveDetail(activity, item, activity.database, activity.categoryId);
                break;
            case RADIO_STATION:
                // autoRefresh turns true in LivePlayerCallback.onViewReady, so taps made before
                // the player view is ready only log an error.
                if (activity.autoRefresh) {
                    activity.radioStationPlayer.setVisibility(View.VISIBLE);
                    LiveVideo video = (LiveVideo) activity.liveListView.getAdapter().getItem(position);
                    if (video != null) {
                        // Any playback or load already in progress is paused first, so the new
                        // station replaces it.
                        if (activity.playerFragment.isPlaying() || activity.playerFragment.isLoading()) {
                            activity.playerFragment.pausePlayback();
                        }
                        activity.playerFragment.playLiveVideo(video, 32, null);
                        activity.playerFragment.startPlaying();
                        AccountManager.reportEvent(activity, "radio_station_item_click", video.getTitle());
                    }
                } else {
                    LogUtils.error("videoview is not ok");
                }
                break;
        }
    }

}
