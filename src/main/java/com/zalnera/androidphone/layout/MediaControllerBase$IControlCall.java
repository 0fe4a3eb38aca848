package com.zalnera.androidphone.layout;

import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;
import com.zalnera.androidphone.ui.videoplayer.PlaySource;

import java.util.List;

/**
 * Everything the controller asks of the player or tells it to do goes through this interface.
 * MediaControllerBase holds it in controlCall, which stays null until setControlCall is called.
 * Positions and durations are in milliseconds; qualities are levels 1 (low) to 4 (BD).
 */
public interface MediaControllerBase$IControlCall
{
    // what plays
    PlaySource getPlayItem();

    BoxPlayResult getBoxPlayResult();

    ChannelInfo2 getChannelInfo();

    Video getVideo();

    LiveVideo getLiveVideo();

    List<DownloadInfo> getDownloadList();

    long getVid();

    String getVideoName();

    int getChannelId();

    String getPlayPath();

    boolean isLive();

    boolean isVod();

    boolean isLocalPlay();

    boolean isUrlPlay();

    boolean isRestricted();

    boolean isAudioOnly();

    boolean isAudioMode();

    // state and time
    boolean isStarted();

    boolean isPlaying();

    int getDuration();

    int getCurrentPosition();

    int getBufferPercent();

    boolean isSeekEnabled();

    boolean isTimeAvailable();

    boolean isReplay();

    long getStartTime();

    long getServerTime();

    boolean hasLiveStartTime();

    long getLiveStartTime();

    long getLiveCurrentTime();

    long getLiveDelay();

    int getVolume();

    int getQuality();

    boolean hasQuality(int quality);

    boolean hasNext();

    int getScreenMode();

    long getPreviewId();

    String getPreviewSource();

    String getPreviewFormat();

    // commands
    void resume();

    void pause();

    void stop();

    void restartPlay();

    void launchPlayback();

    void playNext();

    void seekTo(int pos);

    void changeQuality(int quality);

    void switchToSmoothMode();

    void setVideo(Video video);

    void setEpisode(LiveVideo liveVideo);

    void selectDownload(DownloadInfo downloadInfo);

    void selectPlayer(int channelId);

    void applySelectedValue(int value);

    void setScreenMode(int mode);

    void exitPlayer();

    void setCloseReason(int reason);

    // screen
    void setControllerMode(MediaControllerBase.ControllerMode mode);

    boolean canSwitchMode();

    boolean isHalfFullSwitchable();

    boolean shouldHideBackButton();

    /** View visibilities (View.VISIBLE/GONE) of the parts of the controls in a mode. */
    int getModeState(MediaControllerBase.ControllerMode mode);

    int getDlnaVisibility(MediaControllerBase.ControllerMode mode);

    int getTitleVisibility(MediaControllerBase.ControllerMode mode);

    int getShareVisibility(MediaControllerBase.ControllerMode mode);

    int getVideoTypeVisibility(MediaControllerBase.ControllerMode mode);

    boolean isLocked();

    void toggleLock();

    boolean canScreenshot();

    void prepareScreenshot();

    void takeScreenshot();

    void onViewHidden();

    boolean shouldDelegateShare();

    void share(int shareType);

    // danmu
    void setDanmuEnabled(boolean enabled);

    void showDanmuInput();

    void setDanmuOverlap(boolean overlap);

    void setDanmuPosition(int position);

    // casting
    void onDlnaClick();

    List<RenderDevice> getDlnaDevices();

    RenderDevice getSelectedDlna();

    void selectRenderDevice(RenderDevice device);

    String getDlnaDeviceName();

    /** The user leaves the cast (退出投屏): the TV stops and the phone plays on. */
    void stopDlna();

    /** The renderer stopped by itself: the cast is released and the phone plays on. */
    void stopCasting();

    void setCastVolume(int percent, boolean muted);
}
