/*
 * Builds an ErrorReport when the stutter button is tapped and starts the check with a
 * StutterReportCallback, which reports the outcome back to the player.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.model.ErrorReport;
import com.zalnera.androidphone.ui.check.CheckStarter;

class StutterReportClickListener implements View.OnClickListener {
    final VideoPlayerFragment fragment;

    StutterReportClickListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The button hides itself at once, so each showing yields one report.
        v.setVisibility(View.GONE);
        ErrorReport report = new ErrorReport();
        report.category = "android_error";
        // Channel play uses code 490 with the extra channelName+channelId. Other playback uses 491
        // with the channel info's vid (0 when there is no channel info) plus the video's vid. When
        // no video is set, code and extra stay unset.
        if (fragment.videoView.isChannelPlay()) {
            report.code = "490";
            report.setExtra(fragment.videoView.getLiveItem().channelName
                    + "+" + fragment.videoView.getLiveItem().channelId);
        } else {
            if(fragment.videoView.getVideo() != null){
                report.code = "491";
                report.setExtra((fragment.videoView.getChannelInfo() == null ? 0 : fragment.videoView.getChannelInfo().getVid())
                        + "+" + fragment.videoView.getVideo().getVid());
            }
        }
        report.setMessage("播放卡顿");
        // Version, account name, VIP flag and UUID are all read through the app context.
        report.setAppVersion(DataService.getLocalVersionName(fragment.appContext));
        report.setUsername(AccountPreferences.getUsername(fragment.appContext));
        report.setVip(AccountPreferences.getTVip(fragment.appContext));
        report.setUuid(UUIDDatabaseHelper.getInstance(fragment.appContext).getUUID());
        CheckStarter.start(fragment.appContext, report, new StutterReportCallback(this));
    }
}
