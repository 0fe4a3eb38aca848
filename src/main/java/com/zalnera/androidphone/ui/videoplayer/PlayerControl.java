/*
 * Declares what a player screen exposes to its callers. It covers starting playback from a Uri or
 * a stream URL at a position, seeking, and querying position and state. It also covers logo and
 * callback access, brightness and volume, orientation queries, the choice of player class, and
 * showing or hiding the controls.
 */
package com.zalnera.androidphone.ui.videoplayer;

import android.net.Uri;

import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.androidphone.layout.ChannelVideoView;
import com.zalnera.player.PlayerBase;

public abstract interface PlayerControl
{
  public abstract String getTitle2();

  public abstract void playUri(Uri uri, long position);

  public abstract void playStream(String url, long position);

  /**
   * getPosition returns an int, while playUri, playStream and seekTo take long positions.
   */
  public abstract void seekTo(long position);

  public abstract int getPosition();

  public abstract boolean isPlaying();

  public abstract boolean isPaused();

  public abstract boolean isLive();

  public abstract PlayerInfo getPlayerState();

  public abstract PlayerCallback2 getCallback();

  public abstract BoxPlayResult getLogo();

  public abstract void setLogo(BoxPlayResult logo);

  public abstract void onResume();

  public abstract void setBrightness(int brightness);

  public abstract void setVolume(int volume);

  public abstract boolean isFullScreen();

  public abstract boolean isPortrait();

  public abstract void setPath(String path);

  public abstract void setPlayerClass(Class<? extends PlayerBase> playerClass);

  public abstract void showControls();

  public abstract void hideControls();

  public abstract ChannelVideoView.OnSportLiveStartListener getSportLiveStartListener();
}
