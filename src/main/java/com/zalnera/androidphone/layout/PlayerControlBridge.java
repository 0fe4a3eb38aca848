package com.zalnera.androidphone.layout;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.media.SoundPool;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.data.model.Bounds;
import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.layout.ReplyDialogs;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;
import com.zalnera.androidphone.ui.videoplayer.PlaySource;
import com.zalnera.androidphone.ui.videoplayer.layout.PlayerRecommendView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the controller interface. Most queries and commands go to dmcWorker when dmcActive is
 * set, and to videoView otherwise.
 */
class PlayerControlBridge implements MediaControllerBase$IControlCall {
    String replyText;
    long lastReplyTime;
    final VideoPlayerFragment fragment;

    PlayerControlBridge(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BoxPlayResult getCurrentChannel() {
        return fragment.videoView.getBoxPlayResult();
    }

    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    public boolean isPaused() {
        // Always true while dmcActive. Otherwise this is the view's danmu support flag.
        return fragment.dmcActive ? true : fragment.videoView.isDanmuSupported();
    }

    @Override
    public PlaySource getPlayerController() {
        return fragment.videoView.getPlaySource();
    }

    @Override
    public void play() {
        if (fragment.dmcActive) fragment.onReturnFromLogin();
    }

    @Override
    public void pause() {
        if (fragment.dmcActive) {
            fragment.releaseDmc();
            fragment.resumePlayback();
        }
    }

    @Override
    public void stop() {
        if (fragment.callback != null) {
            fragment.callback.stop();
        }
    }

    @Override
    public void playNextVideo() {
        // Needs a callback. It then proceeds unless the view needs play info and the controller
        // has none yet.
        if (fragment.callback != null && (fragment.videoView == null || !fragment.videoView.needsPlayInfo() || fragment.playerController == null || fragment.playerController.getPlayInfo() != null)) {
            fragment.callback.playNext();
        }
    }

    @Override
    public String getVideoTitle() {
        return fragment.dmcActive ? fragment.dmcWorker.getVideoTitle() : null;
    }

    @Override
    public int getCurrentPosition() {
        return fragment.videoView.getCurrentPosition();
    }

    @Override
    public boolean isFullscreen() {
        return fragment.videoView.isLiveChannel();
    }

    @Override
    public String getStreamUrl() {
        return fragment.dmcActive && fragment.dmcWorker != null ? fragment.dmcWorker.getStreamUrl() : null;
    }

    @Override
    public boolean isBuffering() {
        return fragment.cloudMode;
    }

    @Override
    public int getDuration() {
        return fragment.videoView.getDuration();
    }

    @Override
    public String getCurrentDefinition() {
        return fragment.sourceType;
    }

    @Override
    public void switchDefinition() {
        // Does nothing while the dialog is already showing or when there is no host activity.
        // Without a login, the user is sent to login instead.
        if (fragment.infoDialog == null || !fragment.infoDialog.isShowing()) {
            if (fragment.hostActivity != null) {
                if (!AccountPreferences.getLogin(fragment.appContext)) {
                    DetailUtils.requireLogin(fragment.hostActivity, null, null, 14);
                } else {
                    if (fragment.danmuController != null && fragment.videoView.isDanmuSupported()) {
                        boolean flag = !fragment.videoView.isPlaying();
                        boolean flag1 = fragment.videoView.isTimeShiftPlay();
                        // Pauses only video that is playing and not time-shifted. The two flags go
                        // to the dismiss listener so it resumes only what was paused here.
                        if (!flag && !flag1)
                            fragment.videoView.pause();
                        fragment.infoDialog = ReplyDialogs.createShortReplyDialog(fragment.hostActivity);
                        // Restores the saved draft and its length out of 50, e.g. a 12-character
                        // draft shows "12/50".
                        if (!TextUtils.isEmpty(this.replyText)) {
                            ((TextView) fragment.infoDialog.findViewById(R.id.reply_edit)).setText(this.replyText);
                            ((TextView) fragment.infoDialog.findViewById(R.id.reply_edit_size_hint)).setText((new StringBuilder(String.valueOf(this.replyText.length()))).append("/50").toString());
                        } else {
                            ((TextView) fragment.infoDialog.findViewById(R.id.reply_edit_size_hint)).setText("0/50");
                        }
                        fragment.infoDialog.findViewById(R.id.replybtn).setOnClickListener(new ReplySendClickListener(this));
                        fragment.infoDialog.setOnDismissListener(new ReplyDismissListener(this, flag, flag1));
                    }
                    fragment.infoDialog.show();
                }
            }
        }
    }

    @Override
    public boolean isDownloading() {
        // && binds tighter than ||. It needs logoVisible, a videoView and canShowDanmu, plus
        // either a live channel or a play source with channelInfo.
        return fragment.logoVisible && fragment.videoView != null && (fragment.videoView.isLiveChannel() || fragment.videoView.getPlaySource() != null && fragment.videoView.getPlaySource().channelInfo != null) && fragment.videoView.canShowDanmu();
    }

    @Override
    public void onMoreAction() {
        fragment.handleMoreAction();
    }

    @Override
    public List<DownloadInfo> getDownloadList() {
        // Returns null when there is no download info. If reading the cursor fails, it returns the
        // items read so far.
        List<DownloadInfo> result = null;
        if (fragment.videoView.getPlaySource() != null && fragment.videoView.getPlaySource().downloadInfo != null) {
            DownloadInfo downloadInfo = fragment.videoView.getPlaySource().downloadInfo;
            result = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = DownloadHelper.getDownloadPlayItemCursor(downloadInfo.channelType, downloadInfo.channelVid, fragment.appContext);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    DownloadInfo info = DownloadHelper.parseCursorToDownloadInfo(cursor);
                    result.add(info);
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                LogUtils.error("err get download videos->"+e);
            } finally {
                // The cursor is closed whatever happened during the read.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    @Override
    @SuppressLint("NewApi")
    public void showDownloadList() {
        // The first call creates the pool, and the sound plays from the load-complete listener.
        // Later calls play sound ID 1 directly.
        if (fragment.soundPool == null) {
            // Up to 5 streams, stream type 3, source quality 0.
            fragment.soundPool = new SoundPool(5, 3, 0);
            fragment.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
            fragment.soundPool.load(fragment.appContext, R.raw.screen_shot_sound, 1);
        } else {
            fragment.soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    @Override
    public boolean isLocalPlayback() {
        return fragment.danmuShown && fragment.playerController != null && fragment.playerController.isFullScreen();
    }

    @Override
    public void hideControls() {
        // Toggles the flag. isLocalPlayback reads it together with full-screen state.
        fragment.danmuShown = !fragment.danmuShown;
    }

    @Override
    public boolean isLive() {
        return fragment.backHidden;
    }

    @Override
    public boolean hasNextVideo() {
        return fragment.videoView != null && fragment.videoView.hasPlayableItem();
    }

    @Override
    public boolean isAdPlaying() {
        return fragment.loadingShown;
    }

    @Override
    public int getVolume() {
        // The worker's seconds are scaled to match the view's units, e.g. 120 becomes 120000.
        return fragment.dmcActive ? fragment.dmcWorker.durationSeconds * 1000 : fragment.videoView.getTotalDuration();
    }

    @Override
    public void setVolume(int volume) {
        if (fragment.dmcActive) fragment.dmcWorker.switchQuality(volume);
        else fragment.videoView.switchQuality(volume);
    }

    @Override
    public void setTrackEnabled(int position, boolean totalTime) {
        // The worker gets position/1000, e.g. 65000 becomes 65. The view gets the raw position.
        if (fragment.dmcActive) fragment.dmcWorker.seekTo(position / 1000);
        else fragment.videoView.seekTo(position, totalTime);
        // Danmu follows the seek only in full screen with danmu support.
        if (fragment.playerController.isFullScreen()
                && fragment.danmuController != null
                && fragment.videoView.isDanmuSupported()) {
            fragment.danmuController.seekTo((long) position);
        }
    }

    @Override
    public void setVideo(Video video) {
        // A null video, or one at its beginning, is played. Any other video only shows its
        // remaining time.
        if (video == null || video.isVideoBegin()) {
            if (fragment.dmcActive) {
                fragment.dmcWorker.playVideo(video);
            }
            if (fragment.playable) {
                // Recorded before the network check. If checkNetworkBeforePlay returns false,
                // PLAY_VIDEO and nextVideo stay set.
                fragment.playAction = PlayAction.PLAY_VIDEO;
                fragment.nextVideo = video;
                if (fragment.checkNetworkBeforePlay()) {
                    fragment.playAction = PlayAction.PLAY;
                    fragment.nextVideo = null;
                    fragment.videoView.playVideo(video);
                }
            } else if (fragment.playerController.isFullScreen()) {
                fragment.playerController.exitFullScreen();
            }
        } else {
            DetailUtils.showLeftTime(fragment.appContext, video.olt);
        }
    }

    @Override
    public void setEpisode(LiveVideo liveVideo) {
        // Marks the view stopped whenever isPaused() is true, which here means dmcActive or danmu
        // support.
        if (this.isPaused()) {
            fragment.videoView.setStopped(true);
        }
        fragment.playLiveVideo(liveVideo, fragment.viewFrom, null);
        fragment.resumePlayback();
    }

    @Override
    public void selectDownload(DownloadInfo info) {
        if (fragment.videoView != null && info != null && fragment.videoView.getPlaySource() != null) {
            fragment.videoView.playDownload(info);
        }
    }

    @Override
    public void setControllerMode(MediaControllerBase.ControllerMode full) {
        if (fragment.callback != null) {
            if (full == MediaControllerBase.ControllerMode.HALF) {
                fragment.onDanmuReset();
            }
            fragment.callback.onModeChanged(full);
        }
        // The tip is refreshed only while message 16 is pending on the handler.
        if (fragment.playerController != null && fragment.handler.hasMessages(16)) {
            fragment.playerController.updateTip(fragment.getTipState());
        }
        // FULL refreshes danmu and applies the saved display scale. Every other mode clears
        // danmuShown and hides danmu.
        if (MediaControllerBase.ControllerMode.FULL == full) {
            fragment.refreshDanmu();
            fragment.videoView.setDisplayScale(DisplayPrefs.getDisplayScale(fragment.appContext));
        } else {
            fragment.danmuShown = false;
            fragment.hideDanmu();
        }
        if (fragment.recommendView != null
                && fragment.recommendView.getVisibility() == View.VISIBLE) {
            PlayerRecommendView rec = (PlayerRecommendView) fragment.recommendView
                    .findViewById(R.id.rec_content);
            // The recommendation panel is resized only while it is visible.
            rec.setFullMode(fragment.playerController.isFullScreen());
            fragment.updateRecControls();
        }
    }

    @Override
    public void setCastDevice(RenderDevice device) {
        fragment.castToDevice(device);
    }

    @Override
    public void setMuted(boolean muted) {
        if (muted) fragment.refreshDanmu();
        else fragment.hideDanmu();
    }

    @Override
    public int getBufferPercent() {
        return fragment.dmcActive ? fragment.dmcWorker.positionSeconds * 1000 : fragment.videoView.getPlayPosition();
    }

    @Override
    public int getModeWidth(MediaControllerBase.ControllerMode controllerMode) {
        // Only HALF returns recVisibility. FULL and any other mode return 0.
        return controllerMode == MediaControllerBase.ControllerMode.FULL || controllerMode != MediaControllerBase.ControllerMode.HALF ? 0 : fragment.recVisibility;
    }

    @Override
    public void setShowTitle(int showTitle, boolean isPPTV) {
        // With dmcActive the value goes to the worker unchanged. Otherwise stream 3 gets the value
        // if positive. Zero or below gives 1, or 0 when isPPTV.
        if (fragment.dmcActive) {
            fragment.dmcWorker.setVolume(showTitle);
        } else if (showTitle > 0) {
            fragment.audioManager.setStreamVolume(3, showTitle, 0);
        } else if (!isPPTV) {
            fragment.audioManager.setStreamVolume(3, 1, 0);
        } else {
            fragment.audioManager.setStreamVolume(3, 0, 0);
        }
    }

    @Override
    public void setLoopEnabled(boolean enabled) {
        if (fragment.danmuController != null) {
            fragment.danmuController.setVisible(enabled);
        }
    }

    @Override
    public boolean isPositionValid(int currentPosition) {
        return fragment.dmcActive ? fragment.dmcWorker.isValidPosition(currentPosition) : fragment.videoView.isValidPosition(currentPosition);
    }

    @Override
    public int getModeHeight(MediaControllerBase.ControllerMode controllerMode) {
        // HALF and FULL return blockVisibility. Any other mode returns 8.
        return controllerMode != MediaControllerBase.ControllerMode.HALF && controllerMode != MediaControllerBase.ControllerMode.FULL ? 8 : fragment.blockVisibility;
    }

    @Override
    public void seekTo(int position) {
        if (!fragment.dmcActive) fragment.videoView.setPlayMode(position);
    }

    @Override
    public boolean isSeekable() {
        return fragment.autoPlay;
    }

    @Override
    public int getModeMargin(MediaControllerBase.ControllerMode controllerMode) {
        // HALF and FULL return tipVisibility. Any other mode returns 8.
        return controllerMode == MediaControllerBase.ControllerMode.HALF || controllerMode == MediaControllerBase.ControllerMode.FULL ? fragment.tipVisibility : 8;
    }

    @Override
    public Bounds getSeriesInfo() {
        return !fragment.dmcActive && fragment.videoView.getBoxPlayResult() != null ? fragment.videoView.getBoxPlayResult().seriesInfo : null;
    }

    @Override
    public void setSeekPosition(int position) {
        if (!fragment.dmcActive) fragment.videoView.setDisplayScale(position);
    }

    @Override
    public int getModeOffset(MediaControllerBase.ControllerMode controllerMode) {
        // HALF returns lastPlayPosition, FULL returns 0, and any other mode returns 8.
        return controllerMode == MediaControllerBase.ControllerMode.HALF ? fragment.lastPlayPosition : controllerMode == MediaControllerBase.ControllerMode.FULL ? 0 : 8;
    }

    @Override
    public String getSubtitle() {
        return !fragment.dmcActive && fragment.videoView.getBoxPlayResult() != null && fragment.videoView.getBoxPlayResult().channel != null ? fragment.videoView.getBoxPlayResult().channel.title : null;
    }

    @Override
    public void setDefinitionIndex(int position) {
        if (fragment.callback != null) {
            fragment.callback.onDefinitionSelected(position);
        }
    }

    @Override
    public long getCurrentTime() {
        // Returns 0 when neither the worker nor a current video provides a vid.
        return fragment.dmcActive ? fragment.dmcWorker.getVid() : fragment.videoView.getVideo() != null ? fragment.videoView.getVideo().getVid() : 0L;
    }

    @Override
    public void setProgress(int progress) {
        fragment.updateProgress(progress);
    }

    @Override
    public boolean isAdFree() {
        return fragment.dmcActive ? fragment.dmcWorker.isAdFree() : fragment.videoView.getPlaySource() != null && fragment.videoView.getPlaySource().isAdFree();
    }

    @Override
    public void setBrightness(int brightness) {
    }

    @Override
    public void setAudioTrack(int index) {
        if (fragment.danmuController != null) {
            fragment.danmuController.setDisplayLevel(index);
        }
    }

    @Override
    public boolean isMuted() {
        return fragment.dmcActive ? fragment.dmcWorker.isMuted() : fragment.videoView.getPlaySource() != null && fragment.videoView.getPlaySource().liveInfo != null;
    }

    @Override
    public boolean isCastConnected() {
        return fragment.dmcActive ? fragment.dmcWorker.isCastConnected() : fragment.videoView.getPlaySource() != null && fragment.videoView.getPlaySource().video != null;
    }

    @Override
    public void refresh() {
        fragment.finishActivity();
        BipManager.getInstance(fragment.appContext).setReferPage();
    }

    @Override
    public boolean canDownload() {
        return fragment.dmcActive ? fragment.dmcWorker.isPlaying() : fragment.videoView.isPlaying();
    }

    @Override
    public boolean hasSubtitle() {
        return fragment.dmcActive ? false : fragment.videoView.subtitleAvailable;
    }

    @Override
    public boolean isPrepared() {
        return fragment.dmcActive ? false : fragment.videoView.isPrepared();
    }

    @Override
    public long getTotalTime() {
        return fragment.dmcActive ? fragment.dmcWorker.getTotalTime() : fragment.videoView.getTotalTime();
    }

    @Override
    public long getBufferedTime() {
        return fragment.dmcActive ? fragment.dmcWorker.getBufferedTime() : fragment.videoView.getBufferedTime();
    }

    @Override
    public String getPlayUrl() {
        return fragment.dmcActive ? fragment.dmcWorker.getPlayUrl() : fragment.videoView.getPlayUrl();
    }

    @Override
    public void restartPlayback() {
        if (fragment.dmcActive) {
            fragment.dmcWorker.pause();
        } else {
            fragment.videoView.pause();
            // The pause view is shown only in full screen.
            if (fragment.playerController.isFullScreen()) {
                fragment.videoView.showPauseView();
            }
            fragment.callback.onPlayPause();
        }
    }

    @Override
    public void lockScreen() {
        if (fragment.dmcActive) {
            fragment.dmcWorker.resume();
        } else {
            fragment.videoView.start();
            fragment.callback.onVideoResumed();
        }
    }

    @Override
    public void unlockScreen() {
        if (fragment.dmcActive) {
            fragment.dmcWorker.playNext();
        } else if (fragment.playable) {
            // Same pattern as setVideo. PLAY_NEXT stays recorded if the network check returns
            // false.
            fragment.playAction = PlayAction.PLAY_NEXT;
            if (fragment.checkNetworkBeforePlay()) {
                fragment.playAction = PlayAction.PLAY;
                fragment.videoView.replayCurrent();
            }
        }
    }

    @Override
    public boolean isRotationEnabled() {
        return fragment.dmcActive ? fragment.dmcWorker.isRotationEnabled() : fragment.videoView.isRotationEnabled();
    }

    @Override
    public int getCurrentDefinitionIndex() {
        return fragment.dmcActive ? fragment.dmcWorker.getQualityIndex() : fragment.videoView.getQualityIndex();
    }

    @Override
    public String getShareUrl() {
        // For local play, this is the play source title, or null without a source. Otherwise it is
        // the view's title.
        return fragment.dmcActive ? fragment.dmcWorker.getShareUrl() : fragment.videoView.isLocalPlay() ? (fragment.videoView.getPlaySource() == null ? null : fragment.videoView.getPlaySource().getTitle()) : fragment.videoView.getTitle();
    }

    @Override
    public ChannelInfo2 getCurrentSection() {
        ChannelInfo channelInfo = fragment.videoView.getChannelInfo();
        // A channel that is not a ChannelInfo2 gives null.
        return channelInfo instanceof ChannelInfo2 ? (ChannelInfo2) channelInfo : null;
    }

    @Override
    public Video getCurrentVideo() {
        return fragment.videoView.getVideo();
    }

    @Override
    public LiveVideo getCurrentEpisode() {
        return fragment.videoView.getLiveVideo();
    }

    @Override
    public void resetPlayer() {
        // Both paths request quality index 1.
        if (fragment.dmcActive) fragment.dmcWorker.switchQuality(1);
        else fragment.videoView.switchQuality(1, true);
    }
}
