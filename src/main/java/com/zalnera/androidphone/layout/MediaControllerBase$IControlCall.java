package com.zalnera.androidphone.layout;

import com.zalnera.android.data.model.Bounds;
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
 */
public interface MediaControllerBase$IControlCall
{
    public abstract boolean canDownload();
    
    public abstract boolean hasSubtitle();
    
    public abstract String getStreamUrl();
    
    public abstract List<DownloadInfo> getDownloadList();
    
    public abstract boolean isLocalPlayback();
    
    public abstract boolean isDownloading();
    
    public abstract long getCurrentTime();
    
    public abstract void playNextVideo();
    
    public abstract Bounds getSeriesInfo();
    
    public abstract boolean hasNextVideo();
    
    public abstract boolean isPlaying();
    
    public abstract boolean isAdPlaying();
    
    public abstract boolean isPaused();
    
    public abstract int getDuration();
    
    public abstract int getCurrentPosition();

    public abstract boolean isSeekable();
    
    /**
     * seekTo, setSeekPosition and setProgress are separate operations, and each takes an int
     * position.
     */
    public abstract void seekTo(int pos);
    
    public abstract void setSeekPosition(int pos);
    
    public abstract void setProgress(int pos);
    
    public abstract void play();
    
    public abstract void pause();
    
    public abstract void stop();
    
    public abstract void restartPlayback();
    
    public abstract boolean isPrepared();
    
    /**
     * Volume and brightness are given as percentages, and getVolume returns volume as an int.
     */
    public abstract void setVolume(int percent);
    
    public abstract void setBrightness(int percent);
    
    public abstract int getVolume();
    
    public abstract void setMuted(boolean muted);
    
    public abstract boolean isMuted();
    
    /**
     * Geometry is queried per ControllerMode, so a controller can size itself for a mode before
     * switching to it.
     */
    public abstract void setControllerMode(MediaControllerBase.ControllerMode mode);
    
    public abstract int getModeWidth(MediaControllerBase.ControllerMode mode);

    public abstract int getModeHeight(MediaControllerBase.ControllerMode mode);

    public abstract int getModeMargin(MediaControllerBase.ControllerMode mode);
    
    public abstract int getModeOffset(MediaControllerBase.ControllerMode mode);
    
    public abstract boolean isFullscreen();
    
    public abstract void setShowTitle(int time, boolean checkNavi);
    
    public abstract void hideControls();
    
    /**
     * Definition is addressed by index; getCurrentDefinition returns the name as a String.
     */
    public abstract void setDefinitionIndex(int definitionIndex);
    
    public abstract int getCurrentDefinitionIndex();
    
    public abstract void switchDefinition();
    
    public abstract String getCurrentDefinition();

    public abstract String getPlayUrl();
    
    public abstract String getShareUrl();
    
    public abstract void refresh();
    
    /**
     * lockScreen and unlockScreen form a pair, and each lock is expected to be matched by an
     * unlock.
     */
    public abstract void lockScreen();
    
    public abstract void unlockScreen();
    
    public abstract boolean isLive();
    
    public abstract void setLoopEnabled(boolean loopEnabled);
    
    public abstract boolean isPositionValid(int position);
    
    public abstract ChannelInfo2 getCurrentSection();
    
    public abstract String getVideoTitle();
    
    public abstract Video getCurrentVideo();

    public abstract void setAudioTrack(int id);

    public abstract void setVideo(Video video);
    
    public abstract boolean isRotationEnabled();
    
    public abstract void setTrackEnabled(int id, boolean enabled);
    
    public abstract boolean isVipPay();
    
    public abstract int getBufferPercent();
    
    public abstract boolean isBuffering();
    
    public abstract long getTotalTime();
    
    public abstract long getBufferedTime();
    
    public abstract void showVipLogin();
    
    public abstract void vipPlay();
    
    public abstract void resetPlayer();
    
    public abstract PlaySource getPlayerController();
    
    /**
     * Casting goes through a RenderDevice, and isCastConnected reports whether that device is
     * attached.
     */
    public abstract void setCastDevice(RenderDevice dmrDevice);
    
    public abstract boolean isCastConnected();
    
    public abstract BoxPlayResult getCurrentChannel();
    
    public abstract String getSubtitle();
    
    public abstract void setEpisode(LiveVideo liveVideo);
    
    public abstract LiveVideo getCurrentEpisode();
    
    public abstract void selectDownload(DownloadInfo downloadInfo);
}
