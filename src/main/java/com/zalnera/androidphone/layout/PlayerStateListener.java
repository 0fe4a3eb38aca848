/*
 * Translates numeric player state changes from ChannelVideoView into fragment side effects: the
 * periodic online-report Timer and cloud play-history Timer, danmu manager state, buffering and
 * prepare timing in progressTimer, the data loader's pause and resume, and the info text and
 * DmcHandler tip through messages posted to the fragment handler. States 7 and 10 bracket a
 * session: 7 creates the timers and a DataHolder, and 10 cancels them, fills the DataHolder's
 * record from progressTimer and the play stats, and queues it on ThreadPool.
 */
package com.zalnera.androidphone.layout;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.danmu.DanmuState;
import com.zalnera.androidphone.ui.videoplayer.logic.PlaybackTracker;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerLifecycle;

import java.util.Timer;

class PlayerStateListener implements ChannelVideoView$IStateChangeListener {
    final VideoPlayerFragment fragment;

    PlayerStateListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocalChannelStart() {

        // Message 3 makes PlayerMessageHandler refresh the try-watch tip.
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onStateChanged(int state) {

        if (state == 7) {
            // The start time is kept so the 701 branch can ignore buffering reported within 500 ms
            // of this point.
            fragment.startTimeMillis = SystemClock.elapsedRealtime();
            fragment.danmuManager.start();
            fragment.playerController.showBuffering(false);
            // The null check keeps repeated 7 states from scheduling a second report timer; the 10
            // branch nulls it again.
            if (fragment.timer == null) {
                LogUtils.error("play status start, create timer");
                fragment.timer = new Timer();
                int delaySecond = ConfigUtil.getOnlineDelaySeconds(fragment.appContext);
                int periodMinute = ConfigUtil.getOnlinePeriodMinutes(fragment.appContext);
                // Config values become milliseconds, with fallbacks for non-positive ones: a delay
                // of 10 s and a period of 2 min become 10000 and 120000 ms, while a period of 0
                // falls back to 5 * 60 * 1000 = 300000 ms. Despite their names, both variables
                // hold milliseconds from here on.
                delaySecond = delaySecond <= 0 ? 0 : delaySecond * 1000;
                periodMinute = periodMinute <= 0 ? 5 * 60 * 1000 : periodMinute * 60 * 1000;
                // A fresh DataHolder serves as this session's TimerTask and also carries the
                // record that the 10 branch completes.
                fragment.dataHolder = new DataHolder(fragment, fragment.videoView);
                fragment.dataHolder.sourceId = fragment.videoView.getSourceId();
                fragment.timer.schedule(fragment.dataHolder, delaySecond, periodMinute);
            }
            // Cloud playback also saves play history every 5 minutes, starting at once.
            if (fragment.videoView.isCloudPlay() && fragment.cloudHistoryTimer == null) {

                fragment.cloudHistoryTimer = new Timer();
                fragment.cloudHistoryTimer.schedule(new PlayHistoryTask(fragment,
                        fragment.videoView), 0, 5 * 60 * 1000);
            }

            // resumeCloudPlay(false) runs when PlayerLifecycle does not allow this fragment to
            // resume.
            if (!PlayerLifecycle.getInstance().canResume(fragment)) {

                fragment.resumeCloudPlay(false);
            }
            fragment.onPlayStarted();
            fragment.danmuManager.setEnabled(false);
        } else if (state == 10) {
            // Stop-time reporting happens only if a report timer was running, so a stop without a
            // prior 7 sends nothing.
            if (fragment.timer != null) {
                LogUtils.error("play status stop send end");
                fragment.timer.cancel();
                // purge drops the cancelled tasks from the timer's queue.
                fragment.timer.purge();
                fragment.timer = null;
                if(fragment.dataHolder != null && fragment.dataHolder.record != null){
                	fragment.dataHolder.finished = true;
                    fragment.dataHolder.record.status = "5";
                    fragment.dataHolder.record.playTime = fragment.progressTimer.getPlayTime() + "";
                    fragment.dataHolder.record.totalTime = fragment.progressTimer.getTotalTime() + "";
                    fragment.dataHolder.record.networkType = NetworkUtils.isMobileNetwork(fragment.appContext) ? "1" : "0";
                    //此处统计播放统计信息
                    long p = 0;
                    int b = 0;
                    // Without play stats, both counts stay 0.
                    if(fragment.videoView.getPlayStats() != null){
	                    p = fragment.videoView.getPlayStats().getPlayedMillis();
	                    b = fragment.videoView.getPlayStats().getPlayedSeconds();
                    }
                    // Watched seconds and the millis count are measured from the baselines in
                    // progressTimer and clamped at 0: 300 played seconds against a baseline of 120
                    // gives 180, while missing stats give 0 - 120, clamped to 0.
                    int watch =  b - fragment.progressTimer.startPlayedSeconds;
                    p = p - fragment.progressTimer.startPlayedMillis;
                    watch = watch <0?0:watch;
                    p = p<0?0:p;
                    fragment.dataHolder.record.watchedSeconds = (watch) + "";
                    fragment.dataHolder.record.bufferSeconds = p + "";
                    // progressTimer is reset only after its values are copied into the record; the
                    // holder is then queued on ThreadPool and dropped from the fragment.
                    fragment.progressTimer.reset();
                    ThreadPool.add(fragment.dataHolder);
                    fragment.dataHolder = null;
                }
            }
            fragment.playerController.setPlayerState(8);
            if (fragment.cloudHistoryTimer != null) {

                fragment.cloudHistoryTimer.cancel();
                fragment.cloudHistoryTimer = null;
                // The resume position is saved in seconds: with no pending seek, a position of
                // 95400 ms becomes 95; otherwise seekPosition is used as is.
                if (!fragment.pendingSeek) {
                    fragment.startPosition = fragment.videoView.getCurrentPosition() / 1000;
                } else {
                    fragment.startPosition = fragment.seekPosition;
                }
            }
            if (PlaybackTracker.getInstance().isActive()) {
                fragment.resumeCloudPlay(false);
            }
            if (fragment.logoImage!=null && fragment.logoImage.getVisibility() != View.GONE) {
                fragment.logoImage.setVisibility(View.GONE);
            }

            fragment.playerController.setDanmuState(DanmuState.DISABLE);
            fragment.playerController.setInfoText(null);
            fragment.hideDanmu();
            // Clearing hasPendingTip stops a queued message 15 from creating a DmcHandler after
            // the stop.
            fragment.hasPendingTip = false;
            fragment.dataLoader.stop();
        } else if (state == 8) {

            // Branch 8 pauses danmu, hides the buffering indicator and closes any open buffering
            // interval.
            fragment.danmuManager.pause();
            fragment.playerController.showBuffering(false);
            fragment.danmuManager.setEnabled(true);
            fragment.progressTimer.endBuffering();
        } else if (state == 0) {

            // Branch 0 disables danmu and points the danmu manager at the new item: the live
            // channel id for channel play, otherwise the video's vid, skipping whichever source is
            // null.
            fragment.playerController.setDanmuState(DanmuState.DISABLE);

            if (fragment.videoView.isChannelPlay()) {
                if(fragment.videoView.getLiveItem() != null){
                    fragment.danmuManager.setVideoId(fragment.videoView.getLiveItem().channelId);
                }
            }else{
                if(fragment.videoView.getVideo() != null){
                    fragment.danmuManager.setVideoId(fragment.videoView.getVideo().getVid());
                }
            }
            fragment.playerController.setPlayerState(0);
            fragment.recommendView.setVisibility(View.GONE);
        } else if (state == 701) {

            // Marks a tip as pending and posts 15 at once so PlayerMessageHandler can start a
            // DmcHandler.
            fragment.hasPendingTip = true;
            fragment.handler.sendEmptyMessage(15);
            // Buffering is timed only for bufferable, loaded, unfinished playback more than 500 ms
            // after the 7 branch; earlier reports are not timed, and the loader keeps running.
            if (fragment.videoView.canBuffer() && !fragment.videoView.isFinished()
                    && fragment.videoView.isLoaded()
                    && SystemClock.elapsedRealtime() - fragment.startTimeMillis > 500) {

                fragment.progressTimer.startBuffering();

                fragment.dataLoader.pause();
            }
        } else if (state == 702) {

            // Branch 702 ends the pending tip, the buffering interval and the loader pause.
            fragment.hasPendingTip = false;
            fragment.progressTimer.endBuffering();
            fragment.dataLoader.resume();
        } else if (state == 3) {

            // Branch 3 marks a pending tip, checks it 500 ms later through message 15 and starts
            // the prepare timer that branch 11 stops.
            fragment.hasPendingTip = true;

            fragment.handler.sendEmptyMessageDelayed(15, 500);
            fragment.progressTimer.prepareStartTime = SystemClock.elapsedRealtime();
        } else if (state == 11) {
        	fragment.progressTimer.prepareEndTime = SystemClock.elapsedRealtime();
            fragment.hasPendingTip = false;
            fragment.playerController.setDanmuState(fragment.videoView.getDanmuState());
            fragment.playerController.setPlayerState(8);
            fragment.refreshDanmu();
            String tipText = fragment.buildTitleText();
            if (!TextUtils.isEmpty(tipText)) {

                // Dropping a queued 16 restarts the 3 s countdown, so an older message never
                // clears a new title early.
                if (fragment.handler.hasMessages(16)) {

                    fragment.handler.removeMessages(16);
                }

                fragment.playerController.setInfoText(tipText);
                fragment.handler.sendEmptyMessageDelayed(16, 3000);

            }
        }
    }

    @Override
    public void onStop() {

        fragment.onVideoStop();
    }
}
