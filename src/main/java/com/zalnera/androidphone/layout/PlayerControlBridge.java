/*
 * Answers the media controller's queries and commands for the player fragment, routing most of
 * them to fragment.dmcWorker while fragment.dmcActive is set and to the local videoView otherwise.
 * Units differ per branch: the worker takes and reports seconds for positions and durations, the
 * view milliseconds, and the view's quality index is read back plus one. The bridge also runs the
 * danmu reply flow: showDanmuInput builds the dialog and hands this bridge to
 * ReplySendClickListener and ReplyDismissListener, which share replyText and lastReplyTime with
 * it. Screenshot sound setup creates the fragment's SoundPool lazily on first use.
 */
package com.zalnera.androidphone.layout;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.media.AudioManager;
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
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.layout.ReplyDialogs;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;
import com.zalnera.androidphone.ui.videoplayer.PlayMode;
import com.zalnera.androidphone.ui.videoplayer.PlaySource;
import com.zalnera.androidphone.ui.videoplayer.layout.PlayerRecommendView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

class PlayerControlBridge implements MediaControllerBase$IControlCall {
    /**
     * Draft of the danmu input kept between dialog openings; ReplyDismissListener writes it on
     * every dismissal and showDanmuInput puts it back into the field.
     */
    String replyText;
    /**
     * SystemClock.elapsedRealtime of the last successful danmu send, set by ReplySendClickListener
     * to keep sends at least 10 seconds apart; starts at 0.
     */
    long lastReplyTime;
    final VideoPlayerFragment fragment;

    PlayerControlBridge(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BoxPlayResult getBoxPlayResult() {
        return fragment.videoView.getPlayResult();
    }

    @Override
    public boolean canSwitchMode() {
        return true;
    }

    /**
     * Reports true whenever casting is active, whatever the view says; setEpisode uses this to
     * decide whether to pause the view.
     */
    boolean isDanmuSupported() {
        return fragment.dmcActive ? true : fragment.videoView.isDanmuSupported();
    }

    @Override
    public PlaySource getPlayItem() {
        return fragment.videoView.getPlayItem();
    }

    /**
     * While casting, a click goes to fragment.onReturnFromLogin; otherwise the fragment's callback
     * handles it, and nothing happens when that callback is null.
     */
    @Override
    public void onDlnaClick() {
        if (fragment.dmcActive) fragment.onReturnFromLogin();
        else if (fragment.callback != null) fragment.callback.onDlnaButtonClick();
    }

    @Override
    public void stopDlna() {
        if (fragment.dmcActive) fragment.onReturnFromLogin();
    }

    /**
     * Releases the worker before resuming, so playback returns to the local view; does nothing
     * when not casting.
     */
    @Override
    public void stopCasting() {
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

    /**
     * Advances only when a callback exists and play info is not still awaited: a missing view, a
     * view needing no play info, a missing controller or play info already present each let it
     * through. The fragment moves to the next episode first, then the callback is told.
     */
    @Override
    public void playNext() {
        if (fragment.callback != null && (fragment.videoView == null || !fragment.videoView.needsPlayInfo() || fragment.playerController == null || fragment.playerController.getPlayInfo() != null)) {
            fragment.playNextEpisode();
            fragment.callback.playNext();
        }
    }

    @Override
    public String getDlnaDeviceName() {
        return fragment.dmcActive ? fragment.dmcWorker.getDevice().friendlyName : null;
    }

    @Override
    public int getCurrentPosition() {
        return fragment.videoView.getCurrentPosition();
    }

    @Override
    public boolean isLive() {
        return fragment.videoView.isLiveChannel();
    }


    @Override
    public boolean isAudioMode() {
        return fragment.cloudMode;
    }


    /**
     * The channel id is kept as text in sourceType and parsed again on each call.
     */
    @Override
    public int getChannelId() {
        return ParseUtil.parseInt(fragment.sourceType);
    }

    /**
     * Opens the danmu input at most once at a time and only with a host activity; logged-out users
     * get the login prompt instead. Playing and time-shift state are captured before pausing so
     * ReplyDismissListener can resume exactly when this method paused.
     */
    @Override
    public void showDanmuInput() {
        if (fragment.infoDialog == null || !fragment.infoDialog.isShowing()) {
            if (fragment.hostActivity != null) {
                if (!AccountPreferences.getLogin(fragment.appContext)) {
                    DetailUtils.requireLogin(fragment.hostActivity, null, null, 14);
                } else {
                    if (fragment.danmuController != null && fragment.videoView.isDanmuSupported()) {
                        boolean notPlaying = !fragment.videoView.isPlaying();
                        boolean timeShift = fragment.videoView.isTimeShiftPlay();
                        // Only normal playback that is running gets paused; time-shift play keeps
                        // running behind the dialog.
                        if (!notPlaying && !timeShift)
                            fragment.videoView.pause();
                        fragment.infoDialog = ReplyDialogs.createShortReplyDialog(fragment.hostActivity);
                        // Restores the draft saved at the last dismissal and its count against the
                        // 50-character limit, e.g. a 12-character draft shows 12/50.
                        if (!TextUtils.isEmpty(this.replyText)) {
                            ((TextView) fragment.infoDialog.findViewById(R.id.reply_edit)).setText(this.replyText);
                            ((TextView) fragment.infoDialog.findViewById(R.id.reply_edit_size_hint)).setText((new StringBuilder(String.valueOf(this.replyText.length()))).append("/50").toString());
                        } else {
                            ((TextView) fragment.infoDialog.findViewById(R.id.reply_edit_size_hint)).setText("0/50");
                        }
                        fragment.infoDialog.findViewById(R.id.replybtn).setOnClickListener(new ReplySendClickListener(this));
                        fragment.infoDialog.setOnDismissListener(new ReplyDismissListener(this, notPlaying, timeShift));
                    }
                    // If the danmu branch was skipped, a dialog built earlier is shown again when
                    // one exists.
                    if (fragment.infoDialog != null) fragment.infoDialog.show();
                }
            }
        }
    }

    /**
     * Needs the logo visible, a view, either a live channel or a play item with channel info, and
     * the view allowing danmu display.
     */
    @Override
    public boolean canScreenshot() {
        return fragment.logoVisible && fragment.videoView != null && (fragment.videoView.isLiveChannel() || fragment.videoView.getPlayItem() != null && fragment.videoView.getPlayItem().channelInfo != null) && fragment.videoView.canShowDanmu();
    }


    /**
     * Returns null when the current item has no download info; otherwise lists every stored item
     * with the same channel type and vid. A failure mid-read is logged and the rows read so far
     * are returned, possibly none; the cursor is closed in every case.
     */
    @Override
    public List<DownloadInfo> getDownloadList() {
        List<DownloadInfo> result = null;
        if (fragment.videoView.getPlayItem() != null && fragment.videoView.getPlayItem().downloadInfo != null) {
            DownloadInfo downloadInfo = fragment.videoView.getPlayItem().downloadInfo;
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
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * The first call only builds the pool and starts loading the sound, and SoundLoadListener
     * plays it once loading finishes. Later calls play sample 1 at once with full volume on both
     * sides, priority 0, no loop and normal rate.
     */
    @Override
    @SuppressLint("NewApi")
    public void prepareScreenshot() {
        if (fragment.soundPool == null) {
            // Up to 5 streams on the music stream, source quality 0.
            fragment.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            fragment.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
            fragment.soundPool.load(fragment.appContext, R.raw.screen_shot_sound, 1);
        } else {
            fragment.soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }



    @Override
    public boolean shouldHideBackButton() {
        return fragment.backHidden;
    }

    @Override
    public boolean hasNext() {
        return fragment.videoView != null && fragment.videoView.hasPlayableItem();
    }


    /**
     * The worker keeps seconds, so its duration is scaled to milliseconds to match the view; e.g.
     * 95 becomes 95000.
     */
    @Override
    public int getDuration() {
        return fragment.dmcActive ? fragment.dmcWorker.duration * 1000 : fragment.videoView.getDuration();
    }

    /**
     * Passes the index unchanged to whichever target is active.
     */
    @Override
    public void changeQuality(int volume) {
        if (fragment.dmcActive) fragment.dmcWorker.switchQuality(volume);
        else fragment.videoView.selectIndex(volume, true);
    }

    /**
     * The position is in milliseconds and the worker gets whole seconds, e.g. 125900 becomes 125.
     * Danmu follow the seek only in full mode, with a danmu controller and danmu support.
     */
    @Override
    public void seekTo(int position) {
        if (fragment.dmcActive) fragment.dmcWorker.seekTo(position / 1000);
        else fragment.videoView.seekTo(position, false);
        if (fragment.playerController.isFullMode()
                && fragment.danmuController != null
                && fragment.videoView.isDanmuSupported()) {
            fragment.danmuController.seekTo((long) position);
        }
    }

    /**
     * A null video, or one whose isVideoBegin is true, is played; any other video only shows its
     * remaining time from olt.
     */
    @Override
    public void setVideo(Video video) {
        if (video == null || video.isVideoBegin()) {
            if (fragment.dmcActive) {
                fragment.dmcWorker.playVideo(video);
            } else if (fragment.playable) {
                // The request is staged as PLAY_VIDEO with its video before the network check, so
                // it stays in the fragment when the check does not pass; on success the stage is
                // reset to PLAY and the video starts now.
                fragment.playAction = PlayAction.PLAY_VIDEO;
                fragment.nextVideo = video;
                if (fragment.checkNetworkBeforePlay()) {
                    fragment.playAction = PlayAction.PLAY;
                    fragment.nextVideo = null;
                    fragment.videoView.playVideo(video);
                }
            } else if (fragment.playerController.isFullMode()) {
                setControllerMode(MediaControllerBase.ControllerMode.HALF);
            }
        } else {
            DetailUtils.showLeftTime(fragment.appContext, video.olt);
        }
    }

    /**
     * Because isDanmuSupported is true while casting, the view is paused then too before the live
     * item is played and playback resumed.
     */
    @Override
    public void setEpisode(LiveVideo liveVideo) {
        if (this.isDanmuSupported()) {
            fragment.videoView.setPaused(true);
        }
        fragment.playLiveVideo(liveVideo, fragment.viewFrom, null);
        fragment.resumePlayback();
    }

    @Override
    public void selectDownload(DownloadInfo info) {
        if (fragment.videoView != null && info != null && fragment.videoView.getPlayItem() != null) {
            fragment.videoView.playDownload(info);
        }
    }

    /**
     * The callback hears of the change first, after a danmu reset when the mode is HALF. The title
     * is rebuilt only while message 16 is pending on the handler. FULL redraws danmu and reapplies
     * the saved display scale; any other mode clears danmuShown and hides them. A visible
     * recommendation panel then follows the controller's current full state.
     */
    @Override
    public void setControllerMode(MediaControllerBase.ControllerMode full) {
        if (fragment.callback != null) {
            if (full == MediaControllerBase.ControllerMode.HALF) {
                fragment.onDanmuReset();
            }
            fragment.callback.onModeChanged(full);
        }
        if (fragment.playerController != null && fragment.handler.hasMessages(16)) {
            fragment.playerController.setTitleText(fragment.buildTitleText());
        }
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
            rec.setFullMode(fragment.playerController.isFullMode());
            fragment.updateRecControls();
        }
    }

    @Override
    public void selectRenderDevice(RenderDevice device) {
        fragment.castToDevice(device);
    }

    /**
     * True refreshes the danmu display; false hides it.
     */
    @Override
    public void setDanmuEnabled(boolean muted) {
        if (muted) fragment.refreshDanmu();
        else fragment.hideDanmu();
    }

    /**
     * The worker's position in seconds is scaled to milliseconds; the view reports its playback
     * position directly.
     */
    @Override
    public long getLiveCurrentTime() {
        return fragment.dmcActive ? fragment.dmcWorker.position * 1000 : fragment.videoView.getPlaybackPosition();
    }

    /**
     * Only HALF returns recVisibility; FULL, any other mode and null all give 0.
     */
    @Override
    public int getModeState(MediaControllerBase.ControllerMode controllerMode) {
        return controllerMode == MediaControllerBase.ControllerMode.FULL || controllerMode != MediaControllerBase.ControllerMode.HALF ? 0 : fragment.recVisibility;
    }

    @Override
    public void setCastVolume(int showTitle, boolean isPPTV) {
        // With dmcActive the value goes to the worker unchanged. Otherwise STREAM_MUSIC gets the
        // value if positive. Zero or below gives 1, or 0 when isPPTV.
        if (fragment.dmcActive) {
            fragment.dmcWorker.setVolume(showTitle);
        } else if (showTitle > 0) {
            // Flags 0 changes the volume without showing the system volume panel.
            fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, showTitle, 0);
        } else if (!isPPTV) {
            fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        } else {
            fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
    }


    @Override
    public boolean hasQuality(int currentPosition) {
        return fragment.dmcActive ? fragment.dmcWorker.hasQuality(currentPosition) : fragment.videoView.hasStreamIndex(currentPosition);
    }

    /**
     * HALF and FULL give blockVisibility; any other mode, null included, gives 8, the value of
     * View.GONE.
     */
    @Override
    public int getDlnaVisibility(MediaControllerBase.ControllerMode controllerMode) {
        return controllerMode != MediaControllerBase.ControllerMode.HALF && controllerMode != MediaControllerBase.ControllerMode.FULL ? 8 : fragment.blockVisibility;
    }



    @Override
    public int getTitleVisibility(MediaControllerBase.ControllerMode controllerMode) {
        return controllerMode == MediaControllerBase.ControllerMode.HALF || controllerMode == MediaControllerBase.ControllerMode.FULL ? fragment.tipVisibility : 8;
    }


    @Override
    public void setScreenMode(int position) {
        if (!fragment.dmcActive) fragment.videoView.setDisplayScale(position);
    }

    /**
     * HALF returns the fragment's lastPlayPosition, FULL 0 and everything else 8.
     */
    @Override
    public int getShareVisibility(MediaControllerBase.ControllerMode controllerMode) {
        return controllerMode == MediaControllerBase.ControllerMode.HALF ? fragment.lastPlayPosition : controllerMode == MediaControllerBase.ControllerMode.FULL ? 0 : 8;
    }



    /**
     * Local playback without a video gives 0.
     */
    @Override
    public long getVid() {
        return fragment.dmcActive ? fragment.dmcWorker.getVid() : fragment.videoView.getVideo() != null ? fragment.videoView.getVideo().getVid() : 0L;
    }





    @Override
    public boolean isVod() {
        // Local playback counts as VOD only when the play item carries a video.
        return fragment.dmcActive ? fragment.dmcWorker.isVod() : fragment.videoView.getPlayItem() != null && fragment.videoView.getPlayItem().video != null;
    }

    /**
     * Finishes the activity first, then sets the referring page on BipManager.
     */
    @Override
    public void exitPlayer() {
        fragment.finishActivity();
        BipManager.getInstance(fragment.appContext).setReferPage();
    }

    @Override
    public boolean isPlaying() {
        return fragment.dmcActive ? fragment.dmcWorker.isPlaying() : fragment.videoView.isPlaying();
    }


    /**
     * Always false while casting; only the local view reports readiness.
     */
    @Override
    public boolean isStarted() {
        return fragment.dmcActive ? false : fragment.videoView.isPlayReady();
    }



    @Override
    public String getPlayPath() {
        return fragment.dmcActive ? fragment.dmcWorker.getPlayUrl() : fragment.videoView.getPlayUrl();
    }

    /**
     * The callback is told only for local playback; while casting, only the worker is paused.
     */
    @Override
    public void pause() {
        if (fragment.dmcActive) {
            fragment.dmcWorker.pause();
        } else {
            fragment.videoView.pause();
            fragment.callback.onPlayPause();
        }
    }

    @Override
    public void resume() {
        if (fragment.dmcActive) {
            fragment.dmcWorker.resume();
        } else {
            fragment.videoView.start();
            fragment.callback.onVideoResumed();
        }
    }

    /**
     * Same staging as setVideo: PLAY_NEXT stays set when the network check does not pass, and a
     * passing check resets it to PLAY before replaying.
     */
    @Override
    public void restartPlay() {
        if (fragment.dmcActive) {
            fragment.dmcWorker.replay();
        } else if (fragment.playable) {
            fragment.playAction = PlayAction.PLAY_NEXT;
            if (fragment.checkNetworkBeforePlay()) {
                fragment.playAction = PlayAction.PLAY;
                fragment.videoView.replayCurrent();
            }
        }
    }


    /**
     * The view's index is reported plus one, e.g. 2 becomes 3; the worker's value is returned as
     * is.
     */
    @Override
    public int getQuality() {
        return fragment.dmcActive ? fragment.dmcWorker.getQualityIndex() : fragment.videoView.getCurrentIndex() + 1;
    }

    /**
     * Casting uses the worker's title; local play uses the play item's display name, or null
     * without an item; other play uses the view's display title.
     */
    @Override
    public String getVideoName() {
        return fragment.dmcActive ? fragment.dmcWorker.getVideoTitle() : fragment.videoView.isLocalPlay() ? (fragment.videoView.getPlayItem() == null ? null : fragment.videoView.getPlayItem().getDisplayName(fragment.appContext)) : fragment.videoView.getDisplayTitle();
    }

    /**
     * Channel info that is not a ChannelInfo2, and a null one, both give null.
     */
    @Override
    public ChannelInfo2 getChannelInfo() {
        ChannelInfo channelInfo = fragment.videoView.getChannelInfo();
        return channelInfo instanceof ChannelInfo2 ? (ChannelInfo2) channelInfo : null;
    }

    @Override
    public Video getVideo() {
        return fragment.videoView.getVideo();
    }

    @Override
    public LiveVideo getLiveVideo() {
        return fragment.videoView.getLiveItem();
    }

    /**
     * Index 1 goes unchanged to whichever target is active.
     */
    @Override
    public void switchToSmoothMode() {
        if (fragment.dmcActive) fragment.dmcWorker.switchQuality(1);
        else fragment.videoView.selectIndex(1, true);
    }

    @Override
    public void setDanmuPosition(int position) {
        if (fragment.danmuController != null) {
            fragment.danmuController.setDisplayLevel(position);
        }
    }

    @Override
    public boolean isLocalPlay() {
        return fragment.videoView.isLocalPlay() || fragment.videoView.isLocalFilePlay();
    }

    /** A plain address (a file or link opened from outside) rather than a channel, live or download. */
    @Override
    public boolean isUrlPlay() {
        PlaySource item = fragment.videoView.getPlayItem();
        // A missing play item counts as not being in file mode.
        return item != null && item.getPlayMode() == PlayMode.PLAYMODE_FILE;
    }

    @Override
    public boolean isRestricted() {
        return fragment.videoView.isVirtualVideo();
    }

    /** Sound-only content (a radio channel) shows the disc instead of a picture. */
    @Override
    public boolean isAudioOnly() {
        return fragment.playerController != null && fragment.playerController.isRatioMode();
    }

    @Override
    public boolean isHalfFullSwitchable() {
        return canSwitchMode();
    }

    @Override
    public int getVideoTypeVisibility(MediaControllerBase.ControllerMode mode) {
        return getTitleVisibility(mode);
    }

    @Override
    public int getBufferPercent() {
        return fragment.videoView.getBufferPercent();
    }

    /** Live channels seek only inside their time-shift window, which the view checks itself. */
    @Override
    public boolean isSeekEnabled() {
        return !fragment.dmcActive || !isLive();
    }

    /** Live: the clock of the programme can be shown once the play result is in. */
    @Override
    public boolean isTimeAvailable() {
        return fragment.videoView.getPlayResult() != null;
    }

    /** A past programme of a live channel (it has a start time and a length). */
    @Override
    public boolean isReplay() {
        return fragment.videoView.hasDuration();
    }

    @Override
    public long getStartTime() {
        return fragment.videoView.getLivePlayStartTime();
    }

    @Override
    public boolean hasLiveStartTime() {
        // A start time of zero or below counts as none.
        return getStartTime() > 0;
    }

    @Override
    public long getLiveStartTime() {
        return getStartTime();
    }

    @Override
    public long getServerTime() {
        return fragment.videoView.getServerTimeMillis();
    }

    /** How far the live picture is behind the server clock (ms). */
    @Override
    public long getLiveDelay() {
        return fragment.videoView.timeShift;
    }

    /**
     * Music-stream volume as a percentage of its maximum, truncated; e.g. 7 of 15 gives 46. A
     * maximum of zero or below gives 0 rather than dividing by it.
     */
    @Override
    public int getVolume() {
        int max = fragment.audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0 : fragment.audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) * 100 / max;
    }

    @Override
    public int getScreenMode() {
        return DisplayPrefs.getDisplayScale(fragment.appContext);
    }

    @Override
    public long getPreviewId() {
        return getVid();
    }

    /** The address of the seek thumbnails. The play result names none, so the preview stays hidden. */
    @Override
    public String getPreviewSource() {
        return null;
    }

    /**
     * getPreviewSource returns null here, so this does too; jpg is reported only when a source
     * exists.
     */
    @Override
    public String getPreviewFormat() {
        return getPreviewSource() == null ? null : "jpg";
    }

    @Override
    public void launchPlayback() {
        fragment.startPlaying();
    }

    @Override
    public void applySelectedValue(int value) {
        fragment.videoView.selectAudioChannel(value);
    }

    /** Live: switch to another channel of the same programme (the menu's channel buttons). */
    @Override
    public void selectPlayer(int channelId) {
        LiveVideo live = getLiveVideo();
        if (live != null && live.items != null) {
            for (LiveVideo item : live.items) {
                if (item != null && item.channelId == channelId) {
                    setEpisode(item);
                    return;
                }
            }
        }
    }

    @Override
    public void setCloseReason(int reason) {
        fragment.closeReason = reason;
    }

    @Override
    public boolean isLocked() {
        return fragment.fullscreenLocked;
    }

    @Override
    public void toggleLock() {
        fragment.setFullscreenLocked(!fragment.fullscreenLocked);
    }

    @Override
    public void takeScreenshot() {
        fragment.shareCurrentFrame();
    }

    @Override
    public void onViewHidden() {
        if (fragment.playerController != null) {
            fragment.playerController.resetHideTimer();
        }
    }

    /** A screen that shares by itself (a post page) hides the built-in share targets. */
    @Override
    public boolean shouldDelegateShare() {
        // Reads the same backHidden flag as shouldHideBackButton, so the two always agree.
        return fragment.backHidden;
    }

    /**
     * The shareType is ignored; every share goes through shareCurrentFrame, as takeScreenshot
     * does.
     */
    @Override
    public void share(int shareType) {
        fragment.shareCurrentFrame();
    }

    @Override
    public void setDanmuOverlap(boolean overlap) {
        if (fragment.danmuController != null) {
            fragment.danmuController.setOverlap(overlap);
        }
    }

    /**
     * Returns the static list held by DMCUIReceiver itself; no copy is made here.
     */
    @Override
    public List<RenderDevice> getDlnaDevices() {
        return DMCUIReceiver.devices;
    }

    @Override
    public RenderDevice getSelectedDlna() {
        // Null unless casting with a worker present.
        return fragment.dmcActive && fragment.dmcWorker != null ? fragment.dmcWorker.getDevice() : null;
    }
}
