/*
 * Describes one thing to play: a file URI, a channel video, a live programme or a downloaded item.
 * Each constructor first nulls the source fields through clearSource, then fills only the fields
 * for its kind and fixes playMode, which has no setter. The other methods branch on playMode and
 * check the matching field for null before using it. Display name, playability, equality and
 * next-video lookup all follow this pattern.
 */
package com.zalnera.androidphone.ui.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.DownloadInfo;

import java.io.File;
import java.io.Serializable;

public class PlaySource implements Serializable {
	/**
	 * Defaults to "-1"; no constructor here sets it.
	 */
	public String sourceId = "-1";

	private PlayMode playMode;

	public ChannelInfo channelInfo;
	public Video video;
	public LiveVideo liveInfo;
	public DownloadInfo downloadInfo;
	public String fileUri;

	public com.zalnera.android.data.model.player.PlayerState streamType;
	public boolean isLocal;
	public int streamIndex;
	public String extra;

	public com.zalnera.android.data.model.player.ChannelSectionsResult formatInfo;

	public boolean isSeekable;

	/** A paid live programme: the package that opens it and the programme sold alone (the player then shows the purchase view). */
	public com.zalnera.android.data.model.player.StreamInfo packageInfo;
	public LiveVideo payInfo;

	/** Where a cast of this source starts (seconds). */
	public int startPosition;

	public PlaySource(Uri uri) {
		clearSource();
		fileUri = uri.toString();
		playMode = PlayMode.PLAYMODE_FILE;
	}

	public PlaySource(ChannelInfo channelInfo, Video video) {
		clearSource();
		this.channelInfo = channelInfo;
		this.video = video;
		playMode = PlayMode.PLAYMODE_CHANNEL;
	}

	public PlaySource(LiveVideo liveInfo) {
		clearSource();
		this.liveInfo = liveInfo;
		playMode = PlayMode.PLAYMODE_LIVE;
	}

	public PlaySource(DownloadInfo downloadInfo) {
		clearSource();
		this.downloadInfo = downloadInfo;
		// The download's flat channel and video fields are rebuilt into a ChannelInfo and, when
		// videoId is non-zero, a Video, so hasVid applies to downloads too.
		channelInfo = new ChannelInfo(this.downloadInfo.channelVid);
		channelInfo.setType(this.downloadInfo.channelType);
		channelInfo.setTitle(this.downloadInfo.channelName);
		channelInfo.setPlayCode(this.downloadInfo.channelPlaycode);
		if (this.downloadInfo.videoId != 0) {
			video = new Video();
			video.setVid(this.downloadInfo.videoId);
			video.setTitle(this.downloadInfo.videoTitle);
		}
		// The stored file name becomes a file URI string, while getFilePath still returns the raw
		// name for downloads.
		fileUri = Uri.fromFile(new File(this.downloadInfo.mFileName)).toString();
		playMode = PlayMode.PLAYMODE_DOWNLOADINFO;
	}

	/**
	 * Live uses the display title, falling back to the plain title. Downloads use their title, and
	 * channels ask DatabaseHelper2. Every other mode uses the file name, or the whole URI string
	 * if that is null or empty, trimmed to the text after the last '/'. Returns "" when the live
	 * or download object is null.
	 */
	public String getDisplayName(Context context) {
		String ret = "";
		if (playMode == PlayMode.PLAYMODE_LIVE) {
			if (liveInfo != null) {
				ret = liveInfo.getDisplayTitle();
				if (TextUtils.isEmpty(ret))
					ret = liveInfo.getTitle();
			}
		} else if (playMode == PlayMode.PLAYMODE_DOWNLOADINFO) {
			if (downloadInfo != null)
				ret = downloadInfo.mTitle;
		} else if (playMode == PlayMode.PLAYMODE_CHANNEL) {
			ret = DatabaseHelper2.getTitle(channelInfo, video);
		} else {
			ret = getFileName();
			if (((ret == null) || (ret.length() <= 0)) && (this.fileUri != null)) {
				ret = this.fileUri.toString();
			}

			if (ret != null) {
				int pos = ret.lastIndexOf('/');
				if ((pos > 0) && (pos < ret.length() - 1)) {
					ret = ret.substring(pos + 1);
				}
			}
		}

		return ret;
	}

	/**
	 * Every constructor calls this before setting its own fields. It does not touch playMode or
	 * the other public fields.
	 */
	void clearSource() {
		channelInfo = null;
		video = null;
		liveInfo = null;
		downloadInfo = null;
		fileUri = null;
	}

	public boolean isDownload() {
		return (playMode == PlayMode.PLAYMODE_DOWNLOADINFO) && (downloadInfo != null);
	}

	public boolean isLive() {
		return (playMode == PlayMode.PLAYMODE_LIVE) && (liveInfo != null);
	}

	public PlayMode getPlayMode() {
		return playMode;
	}

	/**
	 * File and live sources need only their object, and a download is playable unless its file
	 * name is null. A channel source needs a ChannelInfo2, an entertainment video, or a cloud-play
	 * flag on the channel. Any other case, including a null object for its mode, gives false.
	 */
	public boolean isPlayable() {
		boolean canPlay = true;

		if ((getPlayMode() == PlayMode.PLAYMODE_FILE) && (fileUri != null))
			canPlay = true;
		else if ((getPlayMode() == PlayMode.PLAYMODE_LIVE) && (liveInfo != null))
			canPlay = true;
		else if ((getPlayMode() == PlayMode.PLAYMODE_DOWNLOADINFO) && (downloadInfo != null)) {
			if (downloadInfo.mFileName == null) {
				canPlay = false;
			}
		} else if (((getPlayMode() == PlayMode.PLAYMODE_CHANNEL)
				&& (channelInfo != null) && (channelInfo instanceof ChannelInfo2)) ||
				((getPlayMode() == PlayMode.PLAYMODE_CHANNEL) && (video != null) && video.isEntertainment()) ||
				((getPlayMode() == PlayMode.PLAYMODE_CHANNEL) && (channelInfo != null) && channelInfo.mIsCloudPlay)
                || ((getPlayMode() == PlayMode.PLAYMODE_CHANNEL) && (channelInfo != null) && channelInfo.mIsTribeCloudPlay)
                ) {
			canPlay = true;
		} else
			canPlay = false;

		return canPlay;
	}

	@Override
	public boolean equals(Object o) {
		// Sources match only in the same mode, and then by the first test that fits: live id,
		// download file name ignoring case, non-zero vid, or file URI.
		if ((o == null) || !(o instanceof PlaySource))
			return false;

		PlaySource source = (PlaySource) o;

		boolean ret = false;
		if (source.getPlayMode() == this.playMode) {
			if (isLive() && source.isLive() && (this.liveInfo.getId() == source.liveInfo.getId())) {
				ret = true;
			} else if (isDownload() && source.isDownload()
					&& this.downloadInfo.mFileName.equalsIgnoreCase(source.downloadInfo.mFileName)) {
				ret = true;
			} else if (hasVid() && source.hasVid() && (this.video.getVid() == source.video.getVid())) {
				ret = true;
			} else if (isFile() && source.isFile() && this.fileUri.equals(source.fileUri)) {
				ret = true;
			}
		}

		return ret;
	}


	public boolean isFile() {
		// && binds tighter than ||, so every download-mode source counts as a file regardless of
		// fileUri.
		return (playMode == PlayMode.PLAYMODE_FILE) && (fileUri != null) || (playMode == PlayMode.PLAYMODE_DOWNLOADINFO);
	}

	/**
	 * For a file source this is the URI string, not a filesystem path; for a download it is the
	 * stored file name.
	 */
	public String getFilePath(){
		if ((playMode == PlayMode.PLAYMODE_FILE) && (fileUri != null)) {
			return fileUri;
		} else if ((playMode == PlayMode.PLAYMODE_DOWNLOADINFO) && (downloadInfo != null)) {
			return downloadInfo.mFileName;
		}
		return null;
	}

	public String getFileName() {
		if ((playMode == PlayMode.PLAYMODE_FILE) && (fileUri != null)) {
			// Uri.parse on a plain path such as "/sdcard/a.mp4" still yields "a.mp4" as its last
			// segment.
			return Uri.parse(fileUri).getLastPathSegment();
		} else if ((playMode == PlayMode.PLAYMODE_DOWNLOADINFO) && (downloadInfo != null)) {
			return Uri.parse(downloadInfo.mFileName).getLastPathSegment();
		}

		return null;
	}

	public boolean hasVid() {
		// A vid of 0 counts as no video.
		return (video != null) && (video.getVid() != 0);
	}

	// Returns the video that follows the current one in the channel's list.
	public Video getMatchedVideo() {
		if (playMode == PlayMode.PLAYMODE_LIVE) {
			return null;
		} else if (playMode == PlayMode.PLAYMODE_DOWNLOADINFO) {
			return null;
		}else {
			// Only a ChannelInfo2 carries a video list. The scan flags the entry whose vid equals
			// the current one and returns the entry after it. With list vids 5, 7, 9 and current
			// vid 7 the result is 9; with current vid 9, or no match, it is null.
			if ((channelInfo != null) && (channelInfo instanceof ChannelInfo2) && hasVid()) {
				ChannelInfo2 channelInfo2 = ((ChannelInfo2) channelInfo);
				boolean nextVideo = false;

				for (Video _v : channelInfo2.getVideoList()) {
					if (nextVideo)
						return _v;
					nextVideo = false;

					if ((_v.getVid() != 0) && (_v.getVid() == video.getVid())) {
						nextVideo = true;
					}
				}

				return null;
			}
		}

		return null;
	}

	public boolean isChannelMatched() {
		// True only in channel mode when the list has a video after the current one.
		return (playMode == PlayMode.PLAYMODE_CHANNEL) && (getMatchedVideo() != null);
	}

	/**
	 * Qudian, download and vid-less sources are always allowed. For a ChannelInfo2 holding more
	 * than one video, the current video is allowed only if its play code matches the last video's,
	 * ignoring case. A virtual video is also allowed if its non-zero vid equals the last video's
	 * vid. Other channel types, and lists of one or no videos, are allowed.
	 */
	public boolean isPlayAllowed() {
		boolean canPlay = true;

		if (playMode == PlayMode.PLAYMODE_QUDIAN) {
			canPlay = true;
		} else if (playMode == PlayMode.PLAYMODE_DOWNLOADINFO) {
			canPlay = true;
		} else if (!hasVid()) {
			canPlay = true;
		} else {
			if (channelInfo instanceof ChannelInfo2) {
				ChannelInfo2 channelInfo2 = ((ChannelInfo2) channelInfo);
				if (hasVid() && (channelInfo2.getVideoList().size() > 1)) {
					Video lastVideo = channelInfo2.getVideoList().get(channelInfo2.getVideoList().size() - 1);
					canPlay = false;
					if (video.getPlayCode().equalsIgnoreCase(lastVideo.getPlayCode()))
						canPlay = true;
					else if (video.isVirtual()) {
						if ((lastVideo.getVid() != 0) && (lastVideo.getVid() == video.getVid())) {
							canPlay = true;
						}
					} else {
						canPlay = false;
					}
				}
			}
		}

		return canPlay;
	}
}
