/*
 * Plays channel episodes, live streams, downloads and local files in one video view, and records
 * play history. A setter builds playItem, then playCurrent picks the path: a local file opens
 * through openPlayUrl, a live item starts PullLiveStringThread and a VOD item starts
 * PlayVideoThread. Both threads pass this view to PlayUrlLoader as the callback, and playStream
 * and playUri open an address on the UI thread. stopPlay saves the position to history before the
 * base player stops. controller must be set before playCurrent, which uses it without a null
 * check.
 */
package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.ppmedia.MeetSDK;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.ad.listener.AdPlayListener;
import com.zalnera.android.ad.listener.AdStateListener;
import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.database.VideoTimeTable;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.model.BitrateItem;
import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.FavoriteItem;
import com.zalnera.android.data.model.LiveDayGroup;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.TimeCounter;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.VideoInfo;
import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.data.sync.SyncVersionHelper;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.download.provider.Helpers;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.danmu.DanmuState;
import com.zalnera.androidphone.ui.detail.orientation.DetailDataSource;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.ui.videoplayer.DacHelper;
import com.zalnera.androidphone.ui.videoplayer.PlayLinkCallback;
import com.zalnera.androidphone.ui.videoplayer.PlayMode;
import com.zalnera.androidphone.ui.videoplayer.PlaySource;
import com.zalnera.androidphone.ui.videoplayer.PlayStatusDispatcher;
import com.zalnera.androidphone.ui.videoplayer.PlayStatusListener;
import com.zalnera.androidphone.ui.videoplayer.PlayUrlLoader;
import com.zalnera.androidphone.ui.videoplayer.PlayerCallback2;
import com.zalnera.androidphone.ui.videoplayer.PlayerLogo;
import com.zalnera.androidphone.ui.videoplayer.VideoPlayerUtil;
import com.zalnera.androidphone.ui.videoplayer.layout.VideoPlayerController;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerToast;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.MediaUrls;
import com.zalnera.androidphone.utils.record.PlayUrlRecorder;
import com.zalnera.player.BaseVideoView;
import com.zalnera.player.FallbackPlayer;
import com.zalnera.player.FullPlayer;
import com.zalnera.player.OnCompletionListener;
import com.zalnera.player.OnInfoListener;
import com.zalnera.player.OnPreparedListener;
import com.zalnera.player.OnProgressListener;
import com.zalnera.player.PlayerEngine;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ChannelVideoView extends BaseVideoView implements PlayLinkCallback {

	public interface OnSportLiveStartListener extends com.zalnera.androidphone.ui.videoplayer.OnSportLiveStartListener {
	}


	/**
	 * One-shot seek target in ms, set by setSeekTarget. seekToHistoryPosition seeks there ahead of
	 * any history and then clears it to 0.
	 */
	private int forceSeekTo;
	private boolean forcePlayAtStart;
	private String sessionId;
	Activity activity;
	private PlayStatusListener statusListener;
	private PlayerCallback2 playerHelper;
	VideoPlayerController controller;
	boolean isHttpMp4;
	DacHelper dacHelper = new DacHelper(getContext());
	boolean activityPaused;
	private boolean playingBeforePause;
	private String playUrl;
	private boolean adPlaying;
	private boolean cloudPlay;
	private OnSportLiveStartListener sportLiveStartListener;
	Toast toast;
	/**
	 * How far play sits behind the live edge, in ms; 0 means at the edge. seekTo and
	 * getCurrentPosition treat position as duration minus this value, and resetPlayer(false)
	 * clears it.
	 */
	public int timeShift;
	private PlayUrlRecorder playUrlRecorder;
	long seekStartTime;
	Class<? extends PlayerEngine> playerClass;
	boolean resetPosition;
	long lastPlayTime;
	/**
	 * The base player's position, captured on the first position read after a live stream opens;
	 * later reads subtract it to measure how far play has moved since. playStream clears it for
	 * each new address.
	 */
	private int liveBaseOffset;
	private long lastSeekTime;
	private boolean playbackLive;
	private boolean needReload;
	PlayerLogo logo;
	TextView titleView;
	boolean replayFlag;
	ChannelVideoView$IStateChangeListener stateListener;
	private boolean playAllowed;
	private String extraKey;
	private String extraValue;
	public BoxPlayResult playInfo;
	public PlaySource playItem;
	public String channelId;
	/**
	 * Created lazily by getIntervals; holds head and tail times per video id, so VideoTimeTable is
	 * read once per id.
	 */
	Map<Long, int[]> positionCache;
	private VideoPlayerFragment.Callback callback;
	/**
	 * Length in ms of the live programme being played. It is 0 for a live stream without one, and
	 * getDuration then uses a 30-minute window.
	 */
	int totalDuration;
	boolean isPlaying;
	private long lastElapsedTime = 0L;
	private int sportLiveOffset = -1;
	private boolean sportLiveFlag = false;
	/**
	 * With 2, a quality choice of 1 prefers stream 0 over 5; with any other value it prefers 5
	 * over 0. With 1, resetPlayer also forgets currentIndex.
	 */
	private int playMode = 2;
	/**
	 * Index into playInfo of the stream that plays; -1 until one is chosen.
	 */
	int currentIndex = -1;
	/**
	 * Collects the loading, state, seek, error and no-video reports; isFinished reads its state
	 * back.
	 */
	PlayStatusDispatcher bufferStateHelper = new PlayStatusDispatcher(this);
	private boolean resetOnResume = false;
	public boolean autoStart = true;
	private boolean firstPlay = true;
	private boolean pendingStart = false;
	private ChannelVideoView$LocalPlayItem localItem = null;
	private ChannelVideoView$DownloadPlayItem downloadItem = null;
	/**
	 * Receives messages 1, 3 and 4. start re-queues 1, and pause, stopPlay and release remove it.
	 * 3 is posted 3 s into buffering and dropped when buffering ends. 4 carries the olt value of a
	 * video that has not begun.
	 */
	private Handler handler = new PlayerHandler(this);
	private OnPreparedListener prepareListener = new ChannelPreparedListener(this);
	private OnCompletionListener completionListener = new ChannelCompletionListener(this);
	private OnInfoListener infoListener = new ChannelInfoListener(this);
	private OnProgressListener progressListener = new ChannelProgressListener(this);
	private AdPlayListener adListener = new FrontAdPlayListener(this);
	private AdPlayListener pauseAdListener = new PauseAdPlayListener(this);
	private AdStateListener adStateListener = new ChannelAdStateListener(this);
	private boolean adShown = false;
	public boolean networkPaused = false;
	/**
	 * Position handed to startPlayback while an ad plays; seekToHistoryPosition seeks to it while
	 * the ad flag is set.
	 */
	private long savedPosition = 0L;
	/** A play that fails may be tried once more with the fallback player. */
	private boolean fallbackMode = true;

	public ChannelVideoView(Context context) {
		super(context);
	}

	public ChannelVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChannelVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** maps a quality choice to a stream index of the play result **/
	private int resolveIndex(BoxPlayResult split, int index) {
		// Quality 1 picks stream 0 or 5, whichever exists, preferring 0 when playMode is 2 and 5
		// otherwise. Qualities 2, 3 and 4 map to streams 1, 2 and 3 without checking that they
		// exist. A null result or any other quality gives -1. Example: playMode 1 with streams 0
		// and 5 both present turns quality 1 into stream 5.
		int streamIndex = -1;
		if (split == null) {
			return streamIndex;
		}
		switch (index) {
		case 1:
			if (playMode == 2) {
				if (split.getBitrateItem(0) != null) {
					streamIndex = 0;
				} else if (split.getBitrateItem(5) != null) {
					streamIndex = 5;
				}
			} else {
				if (split.getBitrateItem(5) != null) {
					streamIndex = 5;
				} else if (split.getBitrateItem(0) != null) {
					streamIndex = 0;
				} else {
					streamIndex = -1;
				}
			}
			break;
		case 2:
			streamIndex = 1;
			break;
		case 3:
			streamIndex = 2;
			break;
		case 4:
			streamIndex = 3;
			break;
		default:
			streamIndex = -1;
			break;
		}
		return streamIndex;
	}

	/**
	 * A logged-in user's recent record wins when it names this exact video. It is stored in
	 * seconds (see saveRecentRecord), so a stored 95 becomes 95000 ms. Otherwise the local history
	 * row for the video gives its position as stored; with neither, the result is 0.
	 */
	public static long getHistoryPosition(Context context, ChannelInfo info, Video video) {
		long historyPosition = 0;

		FavoriteItem favoriteItem = getRecentRecord(context, info, video);
		if (favoriteItem == null) {
			ChannelVideo ch = getHistoryByVideo(context, info, video);
			if (ch != null) {
				historyPosition = ch.getPosition();
				LogUtils.info("alexdev historyPosition:" + historyPosition);
				if (video != null) {
					LogUtils.info(video.getTitle() + ":" + historyPosition);
				}
			}
		} else {
			historyPosition = favoriteItem.position * 1000L;
			LogUtils.info("alexdev historyPosition:" + historyPosition);
		}

		return historyPosition;
	}

	/**
	 * Position of the history row saved under a local file path, or 0 when the path is empty or
	 * has no row.
	 */
	public static long getHistoryPositionByUrl(Context context, String url) {
		ChannelVideo history = getHistoryByUrl(context, url);
		return history != null ? history.getPosition() : 0;
	}

	/**
	 * Builds the live play address for the current stream from playInfo, with begin and end times
	 * in ms; 0 and 0 ask for the default range. Full screen builds an m3u8 address from the
	 * stream's host, interval and bitrate name. Otherwise the stream's play string gets host,
	 * server time, bitrate and interval appended.
	 */
	private String buildPlayUrl(long beginTime, long endTime) {
		String url;
		try {
			String playString = playInfo.getPlayString(currentIndex);
			BitrateItem bitrate = playInfo.getBitrateItem(currentIndex);
			VideoInfo video = playInfo.getVideoInfo(currentIndex);
			long serverTime;
			if (timeShift > 0) {
				// Server time in seconds: the stream's date string, moved on by the time since the
				// play result loaded when play is time-shifted.
				serverTime = (new Date(video.subtitle).getTime() + getElapsedOffset()) / 1000L;
			} else {
				serverTime = new Date(video.subtitle).getTime() / 1000L;
			}
			if (fullScreen) {
				String type = BoxPlayResult.buildType("phone.android", false,
						AccountManager.isVip(getContext()), false);
				if (beginTime != 0L && endTime != 0L) {
					if (timeShift == 0) {
						// With a programme range but no shift, the shift becomes the programme
						// length, so the offset below counts from the programme's start.
						timeShift = totalDuration;
					}
					// The offset is the seconds since the programme began, less the part not yet
					// reached, rounded down to a multiple of 5. Example: 3003 s since the start, a
					// length of 1800000 ms and a shift of 600000 ms give 3003 - 1200 = 1803, sent
					// as 1800.
					url = String.format("http://%s/live/%s/%s/%s.m3u8?playback=0&type=%s&k=%s&video=%s", video.title,
							playInfo.channel.playback.interval,
							(serverTime - beginTime / 1000L - (totalDuration - timeShift) / 1000) / 5L * 5L,
							bitrate.name, type, playInfo.streams.get(0).key, false);
				} else {
					// Without a range, the offset is the channel delay plus the shift in seconds,
					// rounded down to a multiple of 5: a delay of 30 and a shift of 12000 ms give
					// 42, sent as 40.
					url = String.format("http://%s/live/%s/%s/%s.m3u8?playback=0&type=%s&k=%s&video=%s", video.title,
							playInfo.channel.playback.interval,
							(ParseUtil.parseInt(playInfo.channel.playback.delay) + timeShift / 1000) / 5 * 5,
							bitrate.name, type, playInfo.streams.get(0).key, false);
				}
			} else {
				url = playString + "&name=" + bitrate.name + "&svrhost=" + video.title + "&svrtime=" + serverTime
						+ "&bitrate=" + bitrate.bitrate + "&interval=" + playInfo.channel.playback.interval;
				// A stream with no programme length also carries its seek in seconds and the
				// channel delay.
				if (totalDuration == 0) {
					url = url + "&seek=" + timeShift / 1000 + "&delaytime=" + playInfo.channel.playback.delay;
				}
				if (beginTime != 0L && endTime != 0L) {
					url = url + String.format("&delaytime=0&begin_time=%s&end_time=%s", beginTime / 1000L,
							endTime / 1000L);
				}
			}
		} catch (Exception e) {
			// Any missing piece, such as a null playInfo, video info or bitrate, or an unparsable
			// date string, lands here and yields null.
			url = null;
		}
		return url;
	}

	/**
	 * Saves the play position to history; it starts nothing. Cloud play saves nothing, and while
	 * an ad plays a positive position is only kept in savedPosition. Otherwise the item needs a
	 * channel or video title or must be a local file, and the activity must not have come from
	 * another app's file view intent. A non-positive position is replaced by the stored history
	 * position.
	 */
	private void startPlayback(long position, int duration) {
		if (!isCloudPlay()) {
			if (isAdPlaying()) {
				if (position > 0) {
					savedPosition = position;
				}
			} else {
				LogUtils.info("alexdev position:" + position);
				final PlaySource item = playItem;
				if (item != null
						&& ((getChannelInfo() != null
								&& getChannelInfo().getTitle() != null && !""
								.equalsIgnoreCase(getChannelInfo()
										.getTitle()))
								|| (getVideo() != null
										&& getVideo().getTitle() != null && !""
											.equalsIgnoreCase(getVideo()
													.getTitle())) || isLocalFilePlay())) {
					if (isExternalViewIntent()) {
						LogUtils.error("samdev , play from third party app = >");
					} else {
						if (position <= 0) {
							position = getHistoryPosition(getContext(),
									getChannelInfo(), getVideo());
						}
						LogUtils.info("position:" + position);
						// Local files are keyed by their path; a virtual channel's file is saved
						// with play type 1.
						if (isLocalFilePlay()) {
							if (!isVirtualChannel()) {
								saveThirdPartyHistory(getContext(), item, position);
							} else {
								saveThirdPartyHistoryWithType(getContext(), item,
										position, 1);
							}
						} else {
							// Both branches end in saveHistoryOptional, with the recent record
							// saved as well.
							if (isVirtualVideo()) {
								saveHistoryOptional(getContext(), getChannelInfo(),
										getVideo(), position, duration, true);
							} else {
								saveHistory(getContext(), getChannelInfo(), getVideo(),
										position, duration);
							}
						}
					}
				}
			}
		}
	}

	public static void saveHistory(Context context, ChannelInfo info, Video video, long currentPosition, long duration) {
		saveHistoryOptional(context, info, video, currentPosition, duration, true);
	}

	/**
	 * A failure in the local history write is logged, so the recent record is still attempted when
	 * saveRecent is true.
	 */
	public static void saveHistoryOptional(Context context, ChannelInfo info, Video video,
			long currentPosition, long duration, boolean saveRecent) {
		HistoryDataStore dataStore = new HistoryDataStore(context);
		try {
			dataStore.save(info, video, currentPosition, "", 0, false);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}

		if (saveRecent) {
			saveRecentRecord(context, info, video, currentPosition, duration);
		}
	}

	/**
	 * Saves only positive positions. The file path's hashCode becomes the channel id and the
	 * display name the title, and the row holds an empty Video plus the path. Failures are logged.
	 */
	public static void saveThirdPartyHistory(Context context, PlaySource playItem, long position) {
		if (position > 0) {
			HistoryDataStore dataStore = new HistoryDataStore(context);
			try {
				ChannelInfo info = new ChannelInfo();
				info.setVid(playItem.getFilePath().hashCode());
				info.setTitle(playItem.getDisplayName(context));
				dataStore.save(info, new Video(), position,
						playItem.getFilePath(), 0, true);
			} catch (Exception e) {
				LogUtils.error(e.toString());
			}
		}
	}

	/**
	 * Same as saveThirdPartyHistory, but the row also records the given play type.
	 */
	public static void saveThirdPartyHistoryWithType(Context context,
			PlaySource playItem, long position, int videoPlayType) {
		if (position > 0) {
			HistoryDataStore dataStore = new HistoryDataStore(context);
			try {
				ChannelInfo info = new ChannelInfo();
				info.setVid(playItem.getFilePath().hashCode());
				info.setTitle(playItem.getDisplayName(context));
				dataStore.saveWithType(info, new Video(), position,
						playItem.getFilePath(), 0, true, videoPlayType);
			} catch (Exception e) {
				LogUtils.error(e.toString());
			}
		}
	}

	/**
	 * Marks loading and, on mobile data where DeviceInfo2 supports it, shows the notice on the UI
	 * thread. It then calls Helpers.startP2PEngine and clears totalDuration, so the stream counts
	 * as having no length until one is set. Finally it records whether playback-live mode applies,
	 * then starts the loader thread.
	 */
	private void pullLiveUrl(LiveVideo info) {
		bufferStateHelper.setLoading(true);
		if (NetworkUtils.isMobileNetwork(getContext())
				&& DeviceInfo2.isSupported(getContext())) {
			activity.runOnUiThread(new LiveMobileNoticeRunnable(this));
		}
		Helpers.startP2PEngine(getContext());
		totalDuration = 0;
		playbackLive = DeviceInfo2.isSupported(activity);
		new ChannelVideoView$PullLiveStringThread(this, this).start();
	}

	/**
	 * resetPlayer(false) also clears the time shift, and fallbackMode is set again, so each new
	 * item may try the fallback player.
	 */
	private void resetState() {
		resetPlayer(false);
		fallbackMode = true;
	}

	private DownloadInfo getDownloadInfo() {
		ChannelVideoView$DownloadPlayItem item = getDownloadItem();
		return item != null ? item.getDownloadInfo() : null;
	}

	/** moves the live item to the program after the current one **/
	private void advanceLiveChannel() {
		// Finds the playing programme by date and start time, clears its times, and copies the
		// next non-null programme into the live item. When the playing programme was last in its
		// day, it moves to the first programme of the next group. Example: with 20:00 and 21:00
		// programmes and 20:00 playing, 21:00 is taken. When nothing follows, start and end stay
		// null.
		boolean toFirst = false;
		for (LiveDayGroup group : playItem.liveInfo.dayPrograms) {
			if (group != null && group.getPrograms() != null && playItem.liveInfo.date != null
					&& (toFirst || playItem.liveInfo.date.equals(group.getDate()))) {
				for (LiveProgram item : group.getPrograms()) {
					if (toFirst && item != null) {
						playItem.liveInfo.startTime = item.getStartTime();
						playItem.liveInfo.endTime = item.getEndTime();
						playItem.liveInfo.date = group.getDate();
						playItem.liveInfo.setProgramTitle(item.getTitle());
						return;
					}
					if (item != null
							&& playItem.liveInfo.startTime != null
							&& playItem.liveInfo.startTime.equals(item.getStartTime())) {
						toFirst = true;
						playItem.liveInfo.startTime = null;
						playItem.liveInfo.endTime = null;
					}
				}
			}
		}
	}

	private Uri getLocalUri() {
		ChannelVideoView$LocalPlayItem item = getLocalItem();
		return item != null ? item.getUri() : null;
	}

	/**
	 * True when the local list has a row after the current one.
	 */
	private boolean isLocalLast() {
		ChannelVideoView$LocalPlayItem item = getLocalItem();
		return item != null && item.hasNext();
	}

	/**
	 * True when the download item's current id is not its last row's id.
	 */
	private boolean isDownloadLast() {
		ChannelVideoView$DownloadPlayItem item = getDownloadItem();
		return item != null && item.isLastItem();
	}

	/**
	 * True when the local item sits on the list's last row.
	 */
	final boolean isLocalCurrent() {
		ChannelVideoView$LocalPlayItem item = getLocalItem();
		return item != null && item.isCurrentLast();
	}

	/**
	 * Tells the fragment callback which video starts, marks loading and shows the mobile-data
	 * notice when it applies. It then loads the VOD address on PlayVideoThread, so the UI thread
	 * does not wait.
	 */
	private void playVideoInThread() {
		if (callback != null && playItem != null && playItem.video != null) {
			callback.onVideoPlay(playItem.video);
		}
		bufferStateHelper.setLoading(true);
		if (NetworkUtils.isMobileNetwork(getContext())
				&& DeviceInfo2.isSupported(getContext())) {
			activity.runOnUiThread(new VodMobileNoticeRunnable(this));
		}
		new ChannelVideoView$PlayVideoThread(this, this).start();
	}

	/**
	 * Only channel play qualifies. In full screen or playback-live mode it always does. Otherwise
	 * it qualifies when the stream is not both a live channel and one with a known length, and
	 * dacHelper's playType is 1 or it is a playback stream. A true result makes seekTo reload the
	 * stream at the new shift instead of seeking the player.
	 */
	final boolean needsFallbackPlay() {
		boolean needFallBack = false;
		if (isChannelPlay()) {
			if (!fullScreen && !playbackLive) {
				if ((!hasDuration() || !isLiveChannel())
						&& ((dacHelper != null && "1".equals(dacHelper.playType)) || isPlaybackStream())) {
					needFallBack = true;
				}
			} else {
				needFallBack = true;
			}
		}
		return needFallBack;
	}

	private String getDefaultUrl() {
		return buildPlayUrl(0L, 0L);
	}

	private void onSeekDone() {
		if (dacHelper != null) {
			dacHelper.onSeek();
		}
	}

	/**
	 * Defaults to true when there is no activity or intent. A non-file scheme or a non-VIEW action
	 * gives false. A file VIEW intent gives false only when it has extras or lacks the DEFAULT
	 * category, does not carry both of the first two flag bits, and lacks the third. While this is
	 * true, startPlayback saves no history.
	 */
	private boolean isExternalViewIntent() {
		boolean isViewIntent = true;
		if (activity != null && activity.getIntent() != null) {
			Intent intent = activity.getIntent();
			if ("file".equals(intent.getScheme()) && "android.intent.action.VIEW".equals(intent.getAction())) {
				if ((intent.getExtras() != null || !intent.hasCategory("android.intent.category.DEFAULT"))
						&& ((intent.getFlags() & 0x1000000) <= 0 || (intent.getFlags() & 0x2000000) <= 0)
						&& (intent.getFlags() & 0x400000) <= 0) {
					isViewIntent = false;
				}
			} else {
				isViewIntent = false;
			}
		}
		return isViewIntent;
	}

	/**
	 * A file path with source id -1; the id must parse as a number.
	 */
	private boolean isVirtualChannel() {
		return playItem != null && !TextUtils.isEmpty(playItem.sourceId)
				&& !TextUtils.isEmpty(playItem.getFilePath())
				&& Integer.valueOf(playItem.sourceId.trim()) == -1;
	}

	/**
	 * Seeks after load to where play should resume. Cloud and live plays start at the beginning,
	 * and a forced target wins and is cleared. Otherwise the start is 0 when forced, or else the
	 * local file's history, the ad-saved position or the item's history.
	 */
	final void seekToHistoryPosition() {
		boolean historyIncrease = true;
		LogUtils.debug("####");
		LogUtils.debug("alexdev seekToHistoryPosition forceSeekTo:"
				+ forceSeekTo + "---forcePlayAtStart:" + forcePlayAtStart);
		if (isCloudPlay()) {
			LogUtils.info("playlog: tribe cloud video \u91cd\u5934\u64ad\u653e");
		} else if (playItem != null && playItem.isLive()) {
			LogUtils.debug("alexdev seekToHistoryPosition \u76f4\u64ad\u4ece\u5934\u64ad\u653e");
		} else if (forceSeekTo > 0) {
			LogUtils.debug("alexdev seekToHistoryPosition forceSeekTo > 0");
			seekTo(forceSeekTo, false);
			forceSeekTo = 0;
		} else {
			long position;
			// forcePlayAtStart is one-shot: replayCurrent sets it and this clears it.
			if (forcePlayAtStart) {
				LogUtils.debug("alexdev seekToHistoryPosition \u4ece\u5934\u64ad\u653e");
				forcePlayAtStart = false;
				position = 0;
			} else {
				if (isLocalFilePlay()) {
					position = getHistoryPositionByUrl(getContext(), playItem.getFilePath());
				} else if (isAdPlaying()) {
					position = savedPosition;
				} else {
					position = getHistoryPosition(getContext(), getChannelInfo(), getVideo());
				}
				LogUtils.debug("alexdev seekToHistoryPosition historyPosition:" + position);
			}
			// Channel and download plays may skip the opening. Head and tail times come from
			// playInfo or, for downloads, VideoTimeTable, both in seconds scaled to ms.
			if (playItem != null
					&& (playItem.getPlayMode() == PlayMode.PLAYMODE_CHANNEL || playItem
							.getPlayMode() == PlayMode.PLAYMODE_DOWNLOADINFO)) {
				int startPoint = 0;
				int endPoint = 0;
				if (playInfo != null) {
					startPoint = playInfo.getHeadTime() * 1000;
					endPoint = playInfo.getTailTime() * 1000;
				} else if (playItem.downloadInfo != null) {
					int[] times = VideoTimeTable.getInstance(getContext()).getTimes(playItem.downloadInfo.videoId);
					startPoint = times[0] * 1000;
					endPoint = times[1] * 1000;
				}
				if (startPoint > 0) {
					LogUtils.debug("\u7247\u5934\u65f6\u957f:" + startPoint);
				}
				// With skipping on, a position past the tail restarts at 0, and one before the
				// head or less than 5 s into it lands on the head with no rewind below. Example:
				// with the head at 90000, a position of 92000 becomes 90000, and 40000 also
				// becomes 90000, with a toast.
				if (DisplayPrefs.isSkipHeadEnabled(getContext())) {
					if (endPoint > 0 && position >= endPoint) {
						position = 0;
					}
					if (startPoint > 0) {
						if (position < startPoint + 5000 && position >= startPoint) {
							position = startPoint;
							historyIncrease = false;
						} else if (position < startPoint) {
							PlayerToast.show(getContext().getString(
									com.zalnera.vas.gamecenter.R.string.player_message_skipstart), getContext());
							position = startPoint;
							historyIncrease = false;
						}
					}
				} else if (startPoint > 0 && position - 5000 < startPoint) {
					// With skipping off, a toast only points to the setting when play would start
					// before the head or less than 5 s after it.
					PlayerToast.show(getContext().getString(
							com.zalnera.vas.gamecenter.R.string.player_message_skipstartinsetting), getContext());
				}
			}
			// Unless the head snap above set it, a resumed position rewinds 5 s, never below 0:
			// 120000 becomes 115000 and 3000 becomes 0.
			if (position > 0) {
				// near the end: restart from the beginning
				if (position >= getDuration() - 3 * 1000) {
					position = 0;
				} else if (historyIncrease) {
					position -= 5 * 1000;
				}
				if (position < 0) {
					position = 0;
				}
			}
			// A download that still has a task in DownloadManager always starts from 0.
			if (playItem.downloadInfo != null
					&& DownloadManager.getInstance(getContext()).getTask(playItem.downloadInfo.mId) != null) {
				position = 0;
			}
			if (position > 0) {
				seekTo((int) position, false);
			}
		}
	}

	/**
	 * setPlayAllowed(true) lets everything play. Otherwise play is refused without an activity. It
	 * is also refused for network content when the user is not VIP, DeviceInfo2 does not support
	 * the device, no ad plays, the video is not virtual and the source id is not 10.
	 */
	private boolean isPlayAllowed() {
		boolean allowed = true;
		if (!playAllowed) {
			if (activity == null) {
				allowed = false;
			} else if (!isLocalPlay() && !AccountManager.isVip(getContext())
					&& !DeviceInfo2.isSupported(getContext()) && !isAdPlaying() && !isVirtualVideo()
					&& (playItem == null || !"10".equals(playItem.sourceId))) {
				allowed = false;
			}
		}
		return allowed;
	}

	/**
	 * Inverse of the quality mapping: streams 0, 5 and 6 give 1, and streams 1, 2 and 3 give 2, 3
	 * and 4. Anything else, including -1, gives 0.
	 */
	public static int mapPlayMode(int index) {
		switch (index) {
		case 0:
		case 5:
		case 6:
			return 1;
		case 1:
			return 2;
		case 2:
			return 3;
		case 3:
			return 4;
		default:
			return 0;
		}
	}

	private static ChannelVideo getHistoryByUrl(Context context, String url) {
		HistoryDataStore dataStore = new HistoryDataStore(context);

		if (!TextUtils.isEmpty(url)) {
			return dataStore.getByUrl(url);
		} else {
			return null;
		}
	}

	/**
	 * Only for a logged-in user with a name, and a video whose vid is non-zero. The account's
	 * record for the channel counts only when it names this same video, so a record for another
	 * episode yields null.
	 */
	private static FavoriteItem getRecentRecord(Context context, ChannelInfo info,
			Video video) {
		if (!AccountPreferences.getLogin(context)) {
			return null;
		}

		String username = AccountPreferences.getUsername(context);
		if (TextUtils.isEmpty(username) || info == null || video == null
				|| 0 == video.getVid()) {
			return null;
		}

		FavoriteItem favoriteItem = DatabaseHelper2
				.getInstance(context).queryRecord(username, "" + info.getVid());

		if (favoriteItem != null
				&& favoriteItem.videoId.equals("" + video.getVid())) {
			return favoriteItem;
		}

		return null;
	}

	/**
	 * Builds a recent record for the logged-in user and saves it. The record has a fresh uuid,
	 * position and duration in whole seconds (95400 ms stores 95), and the sync version of the
	 * Recent category.
	 */
	private static void saveRecentRecord(Context context,
			ChannelInfo info, Video video, long currentPosition,
			long duration) {
		if (info == null || video == null || !AccountPreferences.getLogin(context)) {
			return;
		}

		String username = AccountPreferences.getUsername(context);
		if (TextUtils.isEmpty(username)) {
			return;
		}

		FavoriteItem favoriteItem = new FavoriteItem();
		favoriteItem.uuid = UUID.randomUUID().toString();
		favoriteItem.source = "3";
		favoriteItem.type = "16";
		favoriteItem.subType = "" + 16;
		favoriteItem.channelId = "" + info.getVid();
		favoriteItem.channelType = info.getType();
		favoriteItem.title = info.getTitle();
		favoriteItem.videoId = "" + video.getVid();
		favoriteItem.videoName = DatabaseHelper2.getVideoTitle(info, video);

		favoriteItem.duration = duration / 1000;
		favoriteItem.position = currentPosition / 1000;

		favoriteItem.version = SyncVersionHelper.getVersion(context, username, "Recent");

		favoriteItem.status = 1;
		favoriteItem.deleted = 0;
		favoriteItem.category = "Recent";
		favoriteItem.username = username;
		// Flag bit 1 is added when the channel lists more than one video, or a single video whose
		// vid differs from the channel's. Bit 4 is added when the channel's vip value is 1. Bits
		// already present in the new record's flags are kept.
		int m = favoriteItem.flags;
		if (info != null && info instanceof ChannelInfo2) {
			if (((ChannelInfo2) info).getVideoList().size() > 1) {
				m = m | 1;
			} else if (((ChannelInfo2) info).getVideoList().size() == 1) {
				if (info.getVid() != ((ChannelInfo2) info).getVideoList()
						.get(0).getVid()) {
					m = m | 1;
				}
			}
		}
		if (info != null && info.getVip() != null
				&& "1".equalsIgnoreCase(info.getVip())) {
			m = m | 4;
		}
		favoriteItem.flags = m;
		favoriteItem.slotUrl = info.getSloturl();

		DatabaseHelper2.getInstance(context).saveRecord(favoriteItem, false);
	}

	/**
	 * Does nothing while the activity is paused. For non-channel windowed play, the default player
	 * setting picks the engine: 1 picks FullPlayer, 2 the base default (null). It then stores the
	 * address, attaches this view's listeners and the progress and statistics callbacks, reports
	 * state 3 to both listeners and opens the stream with playerClass.
	 */
	void openUri(Uri uri) {
		if (activityPaused) {
			LogUtils.error("~~~activity pause~~~");
		} else {
			int defaultPlayerType = DisplayPrefs.getDefaultPlayerType(getContext());

			if (dacHelper != null && !isChannelPlay() && !fullScreen) {
				if (defaultPlayerType == 1) {
					dacHelper.playerType = "2";
					playerClass = FullPlayer.class;
				} else if (defaultPlayerType == 2) {
					dacHelper.playerType = "0";
					playerClass = null;
				}
			}

			setPlayUrl(uri.toString());
			super.setOnPreparedListener(prepareListener);
			super.setOnCompletionListener(completionListener);
			super.setOnInfoListener(infoListener);
			super.setOnErrorListener(new ChannelErrorListener(this));
			bindPlayerCallback((PlayerEngine) null);
			bufferStateHelper.onStateChanged(3);
			if (stateListener != null) {
				stateListener.onStateChanged(3);
			}

			super.openVideo(playerClass, uri);
		}
	}

	private void recordPlayUrl(String url) {
		playUrlRecorder.record(url);
	}

	private boolean hasStreamAt(BoxPlayResult item, int index) {
		return item != null && item.getBitrateItem(resolveIndex(item, index)) != null;
	}

	private static ChannelVideo getHistoryByVideo(Context context, ChannelInfo info,
			Video video) {
		HistoryDataStore dataStore = new HistoryDataStore(context);
		ChannelVideo ch = null;

		if (video != null && video.getVid() != 0) {
			ch = dataStore.getByVid((int) video.getVid());
		}

		return ch;
	}

	/**
	 * Opens a local path or address. A configured local full player forces FullPlayer and its
	 * native library name. dacHelper records play type 5 for a url with a non-file scheme and 4
	 * for a file or scheme-less path, plus the CPU arch number.
	 */
	private void openPlayUrl(String url) {
		if (ConfigUtil.getLocalFullPlayer(super.getContext()) == 1) {
			playerClass = FullPlayer.class;
			MeetSDK.PPBoxLibName = "libppbox-armandroid-r4-gcc44-mt-1.1.0.so";
		}

		Uri uri = Uri.parse(url);
		if (dacHelper != null) {
			String scheme = uri.getScheme();
			if (scheme != null && !scheme.equalsIgnoreCase("file")) {
				dacHelper.playType = "5";
			} else {
				dacHelper.playType = "4";
			}
			int type = MeetSDK.GetCpuArchNumber();
			dacHelper.cpuArch = Integer.toString(type);
		}

		// Example: a missing a.mp4.pdd opens a.mp4 when that file exists.
		if (url != null && url.endsWith(".pdd")) {
			File pfile = new File(url);
			// a missing .pdd file falls back to the same path without the suffix
			if (pfile != null && !pfile.exists()) {
				String origin = url.substring(0, url.lastIndexOf("."));
				File ofile = new File(origin);
				if (ofile != null && ofile.exists()) {
					uri = Uri.parse(origin);
				}
			}
		}

		playUri(uri, 0L);
	}

	private void bindPlayerCallback(PlayerEngine callback) {
		setOnProgressListener(progressListener);
		if (dacHelper != null) {
			setOnStatisticListener(dacHelper.getPlayerListener());
		}
	}

	private void setPlayUrl(String url) {
		playUrl = url;
	}

	/**
	 * Prepares state for a new play. Passing true keeps the time shift, as selectIndex does for a
	 * stream switch; false clears it. Each call makes a new session id and resets dacHelper; on
	 * the first call the id is made first, later the reset comes first. needReload is set, and the
	 * engine class, mp4 flag, toast and logo result are cleared. currentIndex is forgotten only
	 * when playMode is 1.
	 */
	private void resetPlayer(boolean position) {
		LogUtils.debug("reset");
		resetPosition = position;
		if (!position) {
			timeShift = 0;
		}
		if (sessionId == null) {
			sessionId = UUID.randomUUID().toString();
			resetDacHelper();
		} else {
			resetDacHelper();
			sessionId = UUID.randomUUID().toString();
		}
		if (playMode == 1) {
			currentIndex = -1;
		}
		forcePlayAtStart = false;
		needReload = true;
		resetOnResume = false;
		playerClass = null;
		isHttpMp4 = false;
		toast = null;
		if (logo != null) {
			logo.setPlayResult((BoxPlayResult) null);
		}
	}

	/**
	 * After the base pause, reports state 8, stops the heartbeat and drops the queued message 1
	 * that start posts.
	 */
	@Override
	public void pause() {
		super.pause();
		if (stateListener != null) {
			stateListener.onStateChanged(8);
		}
		if (dacHelper != null && dacHelper.getHeartbeat() != null) {
			dacHelper.getHeartbeat().stop();
		}
		handler.removeMessages(1);
	}

	public void stopPreload() {
		PlayUrlLoader.getInstance().cancel();
	}

	/**
	 * Live and VOD channels differ only in dacHelper's play type, 2 or 0; both also need
	 * fromChannel.
	 */
	public boolean isLiveChannel() {
		return dacHelper != null && "2".equals(dacHelper.playType) && dacHelper.fromChannel;
	}

	public boolean isVodChannel() {
		return dacHelper != null && "0".equals(dacHelper.playType) && dacHelper.fromChannel;
	}

	/**
	 * Refused while the activity is paused. On success it sets play state 7 in dacHelper and the
	 * listener, tells the listener when a local channel starts and hides loading. It then
	 * re-queues message 1 and starts the heartbeat.
	 */
	@Override
	public boolean start() {
		boolean start = false;
		if (activityPaused) {
			LogUtils.info("isActivityPause");
		} else {
			LogUtils.info("~~~ start play~~~");
			start = super.start();
			LogUtils.debug("start:" + start);
			if (start) {
				dacHelper.setPlayState(7);
				if (stateListener != null) {
					stateListener.onStateChanged(7);
					if (playItem != null && playItem.isLocal) {
						stateListener.onLocalChannelStart();
					}
				}
				if (controller != null) {
					controller.showLoading(false);
				}

				// Removing first keeps exactly one message 1 queued.
				handler.removeMessages(1);
				handler.sendEmptyMessage(1);
				// start the heartbeat
				if (dacHelper.getHeartbeat() != null) {
					dacHelper.getHeartbeat().start();
				}
			}
		}
		return start;
	}

	public LiveVideo getLiveItem() {
		return playItem == null ? null : playItem.liveInfo;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public VideoPlayerController getController() {
		return controller;
	}

	public PlayStatusListener getStatusListener() {
		return statusListener;
	}

	public DacHelper getDacHelper() {
		return dacHelper;
	}

	public Activity getActivity() {
		return activity;
	}

	public ChannelInfo getChannelInfo() {
		return playItem == null ? null : playItem.channelInfo;
	}

	public Video getVideo() {
		return playItem == null ? null : playItem.video;
	}

	public PlayMode getPlayMode() {
		return playItem == null ? PlayMode.PLAYMODE_UNKNOWN : playItem
				.getPlayMode();
	}

	public boolean isLocalPlay() {
		return playItem == null ? false : playItem.isFile();
	}

	@Override
	public boolean isChannelPlay() {
		return playItem == null ? false : playItem.isLive();
	}

	/**
	 * A live item whose programme length is known; live streams without one have totalDuration 0.
	 */
	public boolean hasDuration() {
		return isChannelPlay() && totalDuration != 0;
	}

	public boolean isPlayableItem() {
		return playItem == null ? false : playItem.isPlayable();
	}

	public PlaySource getPlayItem() {
		return playItem;
	}

	@Override
	public String getSessionId() {
		return sessionId;
	}

	public String getStreamTitle() {
		if (playInfo != null) {
			VideoInfo video = playInfo.getVideoInfo(currentIndex);
			if (video != null) {
				return video.cover;
			}
		}
		return null;
	}

	public String getBitrate() {
		if (playInfo != null) {
			BitrateItem bitrate = playInfo.getBitrateItem(currentIndex);
			if (bitrate != null) {
				return "" + bitrate.bitrate;
			}
		}

		return "";
	}

	/**
	 * Sends 701 to both listeners. Once play has started, and unless a stall was already reported
	 * or the user is dragging, message 3 fires 3 s later. onBufferingEnd removes it, so only a
	 * stall longer than 3 s reaches the handler.
	 */
	@Override
	protected void onBufferingStart() {
		super.onBufferingStart();
		if (bufferStateHelper != null) {
			bufferStateHelper.onStateChanged(701);
		}

		if (stateListener != null) {
			stateListener.onStateChanged(701);
		}

		if (hasStarted() && dacHelper != null
				&& !dacHelper.isStuckReported() && !dragging) {
			LogUtils.error("-----in buffing...");
			handler.sendEmptyMessageDelayed(3, 3000L);
		}
	}

	@Override
	protected void onBufferingEnd() {
		super.onBufferingEnd();
		if (bufferStateHelper != null) {
			bufferStateHelper.onStateChanged(702);
		}
		if (stateListener != null) {
			stateListener.onStateChanged(702);
		}

		if (handler.hasMessages(3)) {
			handler.removeMessages(3);
		}
	}

	/**
	 * Live server clock: the stream's date string plus the time since the play result loaded. Any
	 * failure, such as a missing play result, falls back to the device clock.
	 */
	public long getServerTimeMillis() {
		long result;
		try {
			VideoInfo video = playInfo.getVideoInfo(currentIndex);
			result = new Date(video.subtitle).getTime() + getElapsedOffset();
		} catch (Exception e) {
			result = System.currentTimeMillis();
		}
		return result;
	}

	/**
	 * For a live programme with a length, the programme start plus the current position. For a
	 * live stream without one, server time less the shift: 12:00:00 with a shift of 300000 gives
	 * 11:55:00. Anything else gives 0.
	 */
	public long getPlaybackPosition() {
		long position = 0;
		if (hasDuration()) {
			position = getLivePlayStartTime() + getCurrentPosition();
		} else if (isChannelPlay()) {
			position = getServerTimeMillis() - timeShift;
		}

		return position;
	}

	public void setMode(int mode) {
		this.playMode = mode;
	}

	/** force play another stream **/
	public void selectIndex(int index, boolean manual) {
		// Virtual videos use index - 1 as the stream directly; others map the quality through
		// resolveIndex. A valid stream other than the current one stops play, with pendingStart
		// set so stopPlay keeps the preload. It saves the choice when the user made it, resets
		// while keeping the shift, and plays the new stream without reload.
		int streamIndex;
		if (isVirtualVideo()) {
			streamIndex = index - 1;
		} else {
			streamIndex = getStreamIndex(index);
		}
		if (streamIndex >= 0 && streamIndex != currentIndex) {
			pendingStart = true;
			stopPlay(true);
			if (manual) {
				DownloadConfigHelper.setPlayerQuality(getContext(), index);
			}
			resetPlayer(true);
			this.needReload = false;
			this.currentIndex = streamIndex;
			playCurrent();
		}
	}

	/**
	 * Posts the open to the UI thread; with no activity, as after release, the call is dropped.
	 */
	@Override
	public void playUri(Uri uri, long position) {
		Activity current = activity;
		if (current != null) {
			current.runOnUiThread(new PlayUriRunnable(this, position, uri));
		}
	}

	/**
	 * Each item setter resets state first, so a new item never inherits the old shift, session or
	 * engine class.
	 */
	public void setUriItem(Uri uri, String sourceId) {
		resetState();
		playItem = new PlaySource(uri);
		playItem.sourceId = sourceId;
	}

	public void setVideoItem(ChannelInfo channelInfo, Video video,
			String sourceId, String extra) {
		resetState();
		playItem = new PlaySource(channelInfo, video);
		playItem.sourceId = sourceId;
		playItem.extra = extra;
	}

	public void setLiveItem(LiveVideo video, String sourceId, String extra) {
		resetState();
		playItem = new PlaySource(video);
		playItem.sourceId = sourceId;
		playItem.extra = extra;
	}

	/**
	 * Status 3 with a subtype other than 1 marks a preview: the detail data is fetched for the
	 * video or live item, and isLocal is set, which isPreviewMode and stopPlay read. Any other
	 * result clears isLocal.
	 */
	@Override
	public void setPlayResult(BoxPlayResult result) {
		this.playInfo = result;
		if (result != null && ParseUtil.parseInt(result.status, 0) == 3
				&& ParseUtil.parseInt(result.subType, -1) != 1) {
			if (playItem != null && playItem.video != null) {
				playItem.streamType = new DetailDataSource()
						.getChannelDetail(getContext(), "" + playItem.video.vid);
			} else if (playItem != null && playItem.liveInfo != null) {
				playItem.formatInfo = new DetailDataSource().getLiveDetail(getContext(), playItem.liveInfo);
			}
			playItem.isLocal = true;
		} else {
			playItem.isLocal = false;
		}
	}

	/**
	 * A null info or no current item reports no video. Otherwise the download item's id moves to
	 * info's video before the item is replaced, so the list continues after it.
	 */
	public void playDownload(DownloadInfo info) {
		stopPlay(true);
		if (info != null && playItem != null) {
			ChannelVideoView$DownloadPlayItem item = getDownloadItem();
			if (item != null) {
				item.setVideoId(info.videoId);
			}
			setDownloadItemWithKey(info, playItem.sourceId);
			playCurrent();
		} else {
			bufferStateHelper.onNoVideo();
		}
	}

	public void setDownloadItemWithKey(DownloadInfo info, String sourceId) {
		resetState();
		playItem = new PlaySource(info);
		playItem.sourceId = sourceId;
	}

	/** Plays a downloaded episode; the item steps to the next downloaded one at the end. */
	public void startPlayItem(ChannelVideoView$DownloadPlayItem item) {
		// The source id is read from the old item before setDownloadItemWithKey replaces it; with
		// no item it is -1.
		setDownloadPlayItem(item);
		setDownloadItemWithKey(item.getDownloadInfo(), playItem == null ? "-1" : playItem.sourceId);
		playCurrent();
	}

	/** Keeps the local video list of the file that plays (VideoPlayerFragment.playUri hands it over); the item steps through the list at the end. */
	public void startPlayItem(ChannelVideoView$LocalPlayItem item) {
		setLocalPlayItem(item);
	}

	public void setDownloadPlayItem(ChannelVideoView$DownloadPlayItem item) {
		downloadItem = item;
	}

	public void setStateListener(ChannelVideoView$IStateChangeListener stateListener) {
		this.stateListener = stateListener;
	}

	public void setLocalPlayItem(ChannelVideoView$LocalPlayItem item) {
		localItem = item;
	}

	public void setSportLiveStartListener(
			OnSportLiveStartListener sportLiveStartListener) {
		this.sportLiveStartListener = sportLiveStartListener;
	}

	public void setCallback(VideoPlayerFragment.Callback callback) {
		this.callback = callback;
	}

	public void setLogo(PlayerLogo logo) {
		this.logo = logo;
	}

	public void setPlayItem(PlaySource item) {
		resetState();
		playItem = item;
	}

	/**
	 * A null listener is ignored, and the previous one stays.
	 */
	public void setStatusListener(PlayStatusListener listener) {
		if (listener != null) {
			statusListener = listener;
		}
	}

	/** The screen's player callback, told of the play state through bufferStateHelper. */
	public void setPlayerHelper(PlayerCallback2 helper) {
		playerHelper = helper;
	}

	public PlayerCallback2 getPlayerHelper() {
		return playerHelper;
	}

	public void setController(VideoPlayerController controller) {
		this.controller = controller;
	}

	@Override
	public void setPlayerClass(Class<? extends PlayerEngine> playerClass) {
		this.playerClass = playerClass;
	}

	@Override
	public void setPath(String path) {
		final boolean needsReport = !TextUtils.isEmpty(path) && isPathReportEnabled() && isPlaying;
		if (!TextUtils.isEmpty(path) && needsReport) {
			new PathReportThread(this, path).start();
		}
	}

	/**
	 * A live programme with a length but no shift starts at the programme's start, since the shift
	 * then equals the length. The base offset is cleared, so getCurrentPosition captures a new
	 * one.
	 */
	@Override
	public void playStream(String url, long position) {
		if (activity == null) {
			LogUtils.error("mActivity == null");
		} else {
			if (timeShift == 0 && totalDuration > 0) {
				timeShift = totalDuration;
			}

			liveBaseOffset = 0;
			playUri(Uri.parse(url), position);
		}
	}

	public void setExtra(String extraKey, String extraValue) {
		this.extraKey = extraKey;
		this.extraValue = extraValue;
	}

	public void setAdPlaying(boolean adPlaying) {
		this.adPlaying = adPlaying;
	}

	public boolean isAdPlaying() {
		return adPlaying;
	}

	public boolean playVideo(Video video) {
		return playVideoForced(video, false);
	}

	/**
	 * Without force, the same non-virtual video already in playItem is not restarted, and false is
	 * returned. Otherwise play stops and the video replaces the item within the same channel.
	 * Exceptions, such as a missing current item, are logged and still return true.
	 */
	public boolean playVideoForced(Video video, boolean force) {
		boolean playing = true;
		try {
			if (!force && !playItem.video.isVirtual() && playItem.video.getVid() == video.getVid()) {
				playing = false;
			} else {
				stopPlay(true);
				setVideoItem(getChannelInfo(), video, playItem.sourceId,
						playItem.extra);
				playCurrent();
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}

		return playing;
	}

	/**
	 * Repeated calls for one id return the same cached array.
	 */
	public int[] getIntervals(long videoId) {
		if (positionCache == null) {
			positionCache = new HashMap<Long, int[]>();
		}
		int[] positions;
		if (positionCache.containsKey(videoId)) {
			positions = positionCache.get(videoId);
		} else {
			positions = VideoTimeTable.getInstance(getContext()).getTimes(videoId);
			positionCache.put(videoId, positions);
		}
		return positions;
	}

	/**
	 * Programme start in ms from the live item's date and start time; 0 for a stream without
	 * length or when the date does not parse.
	 */
	public long getLivePlayStartTime() {
		long startTime = 0;

		int duration = this.totalDuration;
		try {
			if (duration > 0) {
				LiveVideo live = getLiveItem();
				if (live != null) {
					startTime = ParseUtil.parseDate(live.date + " "
							+ live.startTime, "yyyy-MM-dd HH:mm:ss").getTime();
				}
			}
		} catch (Exception e) {
		}
		return startTime;
	}

	/** elapsed time since the play result was loaded **/
	public long getElapsedOffset() {
		return (null == playInfo) ? 0 : (SystemClock.elapsedRealtime() - playInfo.initTime);
	}

	public void updateElapsedTime() {
		startDacTimer(SystemClock.elapsedRealtime());
	}

	public void resetDacTimer() {
		if (dacHelper != null && dacHelper.playTimer != null) {
			dacHelper.playTimer.reset(true);
			dacHelper.playTime = dacHelper.playTimer.getTime();
		}
	}

	/**
	 * Network items need a video and a matched video. Local and download items count when their
	 * list's last row is not the current one.
	 */
	public boolean hasPlayableItem() {
		if (playItem != null) {
			if (!isLocalPlay() && !isLocalFilePlay()) {
				if (playItem.video != null) {
					return playItem.getMatchedVideo() != null;
				}
			} else if ((getDownloadItem() != null && isDownloadLast())
					|| (getLocalItem() != null && isLocalLast())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isFullScreen() {
		return fullScreen;
	}

	public boolean isPlayingFlag() {
		return isPlaying;
	}

	public String getPlayId() {
		return dacHelper != null ? dacHelper.getPlayId() : null;
	}

	/** Danmu can be shown for this play (its play result allows it). */
	public boolean isDanmuSupported() {
		return getDanmuState() != DanmuState.DISABLE;
	}

	public boolean canShowDanmu() {
		return getDanmuState() == DanmuState.ON;
	}

	/** A live channel watched behind its live edge. */
	public boolean isTimeShiftPlay() {
		return timeShift > 0;
	}

	/** A virtual site's episode, which plays on only with the site's programme details (the detail screen gives them to the controller for virtual channels alone). */
	public boolean needsPlayInfo() {
		return isVirtualVideo();
	}

	public int getBufferPercent() {
		return player == null ? 0 : player.getBufferPercent();
	}

	/** A local file with several sound channels: play the given one. */
	public void selectAudioChannel(int channel) {
		if (player != null) {
			player.selectAudioChannel(channel);
		}
	}

	/**
	 * Disabled when the play result carries no danmu value. Otherwise a saved display setting wins
	 * over the result's value, and either reads true as ON and anything else as OFF.
	 */
	public DanmuState getDanmuState() {
		BoxPlayResult result = playInfo;
		DanmuState state;
		if (result != null && result.danmu != null) {
			String setting = DisplayPrefs.getDanmuSetting(getContext());
			if (setting == null) {
				state = "true".equalsIgnoreCase(result.danmu) ? DanmuState.ON : DanmuState.OFF;
			} else {
				state = "true".equalsIgnoreCase(setting) ? DanmuState.ON : DanmuState.OFF;
			}
		} else {
			state = DanmuState.DISABLE;
		}
		return state;
	}

	/**
	 * Ad and cloud plays with a channel link by channel id and play code with cp 5. Live items
	 * link by live vid, and episodes by channel and video id. Other cases, such as a live item
	 * without live info, return null.
	 */
	public String buildPlayLink() {
		if (playItem != null) {
			String location;
			if ((isAdPlaying() || isCloudPlay()) && playItem.channelInfo != null) {
				location = String.format("pptv://player?cp=%d"
						+ "&vid=%s" + "&type=%s" + "&playstr=%s",
						5,
						playItem.channelInfo.getVid(),
						"ppvod",
						playItem.channelInfo.getPlayCode());
				LogUtils.info("playlink:" + location);
				return location;
			}
			if (isChannelPlay()) {
				if (playItem.liveInfo != null) {
					location = String.format("pptv://player?cp=%d"
							+ "&vid=%s" + "&type=%s",
							1,
							playItem.liveInfo.getVid(),
							"zalnera2");
					LogUtils.info("playlink:" + location);
					return location;
				}
			} else if (playItem.channelInfo != null
					&& playItem.video != null) {
				location = String.format("pptv://player?cp=%d"
						+ "&sid=%s" + "&vid=%s" + "&type=%s",
						1,
						playItem.channelInfo.getVid(),
						playItem.video.getVid(),
						"ppvod");
				LogUtils.info("playlink:" + location);
				return location;
			}
		}
		return null;
	}

	/** The playing item as its play link, which the post of a screenshot plays (VideoPlayerFragment.handleAppUri). */
	@Override
	public String getScreenshotPath() {
		return buildPlayLink();
	}

	@Override
	public void syncTimeShift() {
		if (timeShift == 0) {
			timeShift = totalDuration;
		}
	}

	@Override
	public boolean isPendingStart() {
		return pendingStart;
	}

	@Override
	public void clearPendingStart() {
		pendingStart = false;
	}

	@Override
	public DacHelper getPlayerState() {
		return dacHelper;
	}

	@Override
	public PlayStatusListener getCallback() {
		return bufferStateHelper;
	}

	@Override
	public void updateLiveTitle() {
		if (playItem != null && playItem.liveInfo != null) {
			LiveVideo live = playItem.liveInfo;
			if (TextUtils.isEmpty(live.getTitle())) {
				live.setTitle(playInfo.channel.title);
				if (controller != null) {
					activity.runOnUiThread(new LiveTitleRunnable(this));
				}
			}
		}
	}

	@Override
	public OnSportLiveStartListener getSportLiveStartListener() {
		return sportLiveStartListener;
	}

	@Override
	public boolean isAdMode() {
		return adPlaying;
	}

	public String getStreamAddress() {
		if (playInfo != null && currentIndex != -1) {
			VideoInfo video = playInfo.getVideoInfo(currentIndex);
			if (video != null) {
				return video.title;
			}
		}

		return null;
	}

	@Override
	public boolean isPathReportEnabled() {
		return false;
	}

	/**
	 * Maps the play result status to an error code: 2 gives 426, 1 gives 425, 100 gives 424, 101
	 * and 102 give 422, and 106 gives 423. No result gives 420, and other statuses set nothing.
	 */
	@Override
	public void reportPlayError(long time) {
		if (dacHelper != null) {
			if (playInfo != null) {
				if ("2".equals(playInfo.status)) {
					dacHelper.setErrorCode("426");
				}
				if ("1".equals(playInfo.status)) {
					dacHelper.setErrorCode("425");
				} else if ("100".equals(playInfo.status)) {
					dacHelper.setErrorCode("424");
				} else if (!"102".equals(playInfo.status) && !"101".equals(playInfo.status)) {
					if ("106".equals(playInfo.status)) {
						dacHelper.setErrorCode("423");
					}
				} else {
					dacHelper.setErrorCode("422");
				}
			} else {
				dacHelper.setErrorCode("420");
			}
		}
	}

	public void setCloudPlay(boolean cloudPlay) {
		this.cloudPlay = cloudPlay;
	}

	@Override
	public boolean isCloudPlay() {
		return cloudPlay;
	}

	public String getSourceId() {
		return playItem == null ? null : playItem.sourceId;
	}

	public String getErrorInfo() {
		return com.zalnera.androidphone.utils.ErrorInfoUtils.getErrorInfo();
	}

	public DacHelper getPlayStats() {
		return dacHelper;
	}

	/** A local file does not buffer over the network. */
	public boolean canBuffer() {
		return !isLocalPlay();
	}

	/** The play ended and nothing was started since. */
	public boolean isFinished() {
		return bufferStateHelper.getState() == 5;
	}

	/** A paid video played as a trial (its play result said status 3). */
	public boolean isPreviewMode() {
		return playItem != null && playItem.isLocal;
	}

	/**
	 * True while fallback is allowed and the fallback player is not already the engine.
	 */
	public boolean canFallbackPlayer() {
		return fallbackMode && playerClass != FallbackPlayer.class;
	}

	public void setFallbackMode(boolean fallbackMode) {
		this.fallbackMode = fallbackMode;
	}

	/** Plays url again with the given player. */
	public void playWithClass(Class<? extends PlayerEngine> engineClass, String url) {
		playerClass = engineClass;
		openUri(Uri.parse(url));
	}

	public boolean isLoaded() {
		return isInPlaybackState();
	}

	/**
	 * Records the seek time, so getCurrentPosition reports the requested spot for the next 5 s.
	 */
	@Override
	public boolean seekTo(int msec, boolean fastMode) {
		lastSeekTime = SystemClock.elapsedRealtime();
		boolean result;
		if (isChannelPlay() && isContentPlaying()) {
			// Live streams without a length, and all live play in playback-live mode or full
			// screen, seek by changing the shift. msec is clamped to 100 up to duration, and the
			// shift is duration - msec, at least 1. Example: a duration of 1800000 and msec of
			// 1500000 give a shift of 300000.
			if (totalDuration == 0 || playbackLive || fullScreen) {
				if (msec < 100) {
					msec = 100;
				}
				int duration = getDuration();
				if (msec > duration - 100) {
					msec = duration;
				}
				timeShift = duration - msec;
				if (timeShift <= 0) {
					timeShift = 1;
				}

				final LiveVideo liveInfo = getLiveItem();
				// For sport live with several segments, the target time is server time plus the
				// time since the result loaded, minus the shift. When that falls before the
				// programme's start and an offset is set, the live item restarts at that offset
				// instead.
				if (liveInfo != null && liveInfo.getStreamType() == 0 && playInfo != null
						&& playInfo.segments.size() > 1 && playInfo.startTime != null) {
					try {
						long serverTime = playInfo.channel != null ? playInfo.channel.serverTime
								: System.currentTimeMillis();
						if (lastElapsedTime <= 0) {
							lastElapsedTime = SystemClock.elapsedRealtime();
						}
						Date curtime = DateUtils.stringToDate(playInfo.startTime,
								"yyyy-MM-dd HH:mm:ss");
						long current = serverTime + SystemClock.elapsedRealtime() - lastElapsedTime - timeShift;
						sportLiveFlag = true;
						if (curtime.getTime() > current && sportLiveOffset > 0) {
							liveInfo.setSeekOffset(sportLiveOffset);
							playCurrent();
							return true;
						}
					} catch (Exception e) {
						LogUtils.error("sport live drag error ");
					}
				}
				// Streams that need fallback play reload at the new shift rather than seek.
				// Unsupported devices in a window go through the proxy url; others go through
				// playCurrent.
				if (needsFallbackPlay()) {
					stopPlay(true);
					if (!DeviceInfo2.isSupported(getContext()) && !fullScreen) {
						controller.showLoading(true);
						playStream(MediaUrls.getProxyUrl(getDefaultUrl()), 0L);
					} else {
						playCurrent();
					}
					return true;
				}
				// Otherwise the player seeks to msec plus the time since the seek base, or since
				// the play result loaded when no base is set.
				long offset = seekStartTime == 0 ? getElapsedOffset() : SystemClock
						.elapsedRealtime() - seekStartTime;
				result = super.seekTo((int) offset + msec, fastMode);
				if (result) {
					onSeekDone();
				}
				LogUtils.error("-----seek to:" + msec / 1000);
				bufferStateHelper.onSeek((int) (msec * 100.0f / getDuration()));
				return result;
			}
			// A live programme with a length, played in a window, keeps the shift in step and
			// seeks the player directly.
			timeShift = totalDuration - msec;
		}

		result = super.seekTo(msec, fastMode);
		LogUtils.debug("seek to:" + msec / 1000);

		// Only content seeks are reported, as a percentage of the duration: 450000 of 1800000
		// gives 25.
		if (isContentPlaying()) {
			bufferStateHelper.onSeek((int) (msec * 100.0f / getDuration()));
			if (result) {
				onSeekDone();
			}
		}
		return result;
	}

	public int getStreamIndex(int index) {
		return resolveIndex(playInfo, index);
	}

	public ChannelVideoView$LocalPlayItem getLocalItem() {
		return localItem;
	}

	/**
	 * Existing timers are kept, so only the first call starts them at time; the start mark is
	 * refreshed on every call.
	 */
	public void startDacTimer(long time) {
		LogUtils.debug(new StringBuilder("dacHelper is null: ").append(dacHelper == null).toString());
		if (dacHelper != null) {
			LogUtils.debug("dacHelper start: " + time);
			dacHelper.playTimer = dacHelper.playTimer == null ? new TimeCounter(time) : dacHelper.playTimer;
			dacHelper.loadTimer = dacHelper.loadTimer == null ? new TimeCounter(time) : dacHelper.loadTimer;
			dacHelper.startElapsed = SystemClock.elapsedRealtime();
		}
	}

	/**
	 * Remembers whether play was on, for onActivityResume. With release, play stops. If content is
	 * not playing, play stops and resetOnResume is set. Non-live content in playback state is
	 * paused, and anything else stops.
	 */
	public void onActivityPause(boolean release) {
		LogUtils.debug("onActivityPause");
		activityPaused = true;
		playingBeforePause = isPlaying;
		if (release) {
			stopPlay(true);
		} else if (!isContentPlaying()) {
			resetOnResume = true;
			stopPlay(true);
		} else if (getPlayMode() != PlayMode.PLAYMODE_LIVE && isInPlaybackState()) {
			pause();
		} else {
			stopPlay(true);
		}
	}

	public ChannelVideoView$DownloadPlayItem getDownloadItem() {
		return downloadItem;
	}

	public void playAt(int index) {
		selectIndex(index, true);
	}

	/**
	 * Does nothing unless play is on. With removeVideoAndAudio false, isPlaying, the mp4 flag and
	 * the address stay in place. The position is saved to history before the base player stops.
	 * Outside content 0 is saved, which startPlayback turns into the stored history position.
	 */
	@Override
	public void stopPlay(boolean removeVideoAndAudio) {
		LogUtils.error("stop play");
		if (isPlaying) {
			if (removeVideoAndAudio) {
				isPlaying = false;
			}
			if (controller != null && controller.getPlayError() == null) {
				controller.showLoading(false);
			}
			LogUtils.debug("isHttpMp4: " + isHttpMp4);
			if (isHttpMp4) {
				AppHelper.cleanMp4Cache(getContext().getApplicationContext());
			}

			if (removeVideoAndAudio) {
				isHttpMp4 = false;
				setPlayUrl((String) null);
			}

			if (dacHelper != null && dacHelper.getHeartbeat() != null) {
				dacHelper.getHeartbeat().stop();
			}

			handler.removeMessages(1);

			if (isContentPlaying()) {
				startPlayback(getCurrentPosition(), getDuration());
				LogUtils.info("alexdev saveHistory getCurrentPosition:"
						+ getCurrentPosition() + " getDuration:"
						+ getDuration());
			} else {
				LogUtils.debug("adlog: \u5e7f\u544a\u8fd8\u672a\u7ed3\u675f");
				startPlayback(0L, 0);
				LogUtils.info("adlog: saveHistory getCurrentPosition:"
						+ getCurrentPosition() + " getDuration:"
						+ getDuration());
			}

			if (stateListener != null) {
				stateListener.onStateChanged(10);
			}

			// Whether this was a live channel is read before the base stop, then used after it to
			// close the media server keyed by lastPlayTime.
			final boolean livePlaying = isLiveChannel();
			super.stopPlay(removeVideoAndAudio);
			if (livePlaying) {
				MediaUrls.closeMediaServer("" + lastPlayTime);
			}

			// A preview's play result is dropped when it stops.
			if (playItem != null && playItem.isLocal) {
				playInfo = null;
			}

			// The address loader is cancelled unless a stream switch from selectIndex is pending.
			if (!pendingStart) {
				stopPreload();
			}
		}
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setNeedReload(boolean reload) {
		needReload = reload;
	}

	public boolean hasStreamIndex(int index) {
		return hasStreamAt(playInfo, index);
	}

	@Override
	public BoxPlayResult getPlayResult() {
		return playInfo;
	}

	public void setSeekTarget(int seekTarget) {
		forceSeekTo = seekTarget;
	}

	public void setPlayAllowed(boolean playAllowed) {
		this.playAllowed = playAllowed;
	}

	public void resetPlayItem() {
		resetState();
		playItem = null;
	}

	@Override
	public void onSeekUpdate(int value) {
		super.onSeekUpdate(value);
	}

	/**
	 * Any change restarts the current item from scratch.
	 */
	@Override
	public void onPlayStateChanged(boolean playing) {
		super.onPlayStateChanged(playing);
		if (isPlaying) {
			stopPlay(true);
		}
		playCurrent();
	}

	public void tryAutoPlay() {
		if (isPlayAllowed()) {
		}
	}

	public void setSportLiveOffset(int offset) {
		sportLiveOffset = offset;
	}

	/**
	 * Hands the extra key and value to dacHelper before its reset, then restarts the timers at the
	 * current clock.
	 */
	public void resetDacHelper() {
		if (dacHelper != null) {
			dacHelper.setExtraKey(extraKey);
			dacHelper.setExtraValue(extraValue);
			dacHelper.reset();
			updateElapsedTime();
		}
	}

	@Override
	public void setTotalDuration(int totalDuration) {
		this.totalDuration = totalDuration;
	}

	/**
	 * Ignored while the activity is paused; a running play is stopped first.
	 */
	public void playCurrent() {
		if (activityPaused) {
			return;
		}
		if (isPlaying) {
			LogUtils.error("~~~fix here");
			stopPlay(true);
		}

		// A video that has not begun sends its olt value to the handler as message 4 and reports
		// no video.
		if (playItem != null && playItem.video != null
				&& !playItem.video.isVideoBegin()) {
			LogUtils.error("ChannelVideoView video not begin");
			handler.sendMessage(handler.obtainMessage(4, playItem.video.olt));
			bufferStateHelper.onNoVideo();
			return;
		}

		// The VIP gate: content the user may not play here is refused before anything loads.
		if (!isPlayAllowed()) {
			dacHelper.setErrorCode("426");
			bufferStateHelper.setErrorState(3, 0, 0);
			return;
		}

		// isPlaying is set before loading, so stopPlay also acts on a play that is still loading.
		isPlaying = true;
		LogUtils.error("~~~ ChannelVideoView.play()");

		controller.setVisibility(View.VISIBLE);
		controller.showLoading(true);

		// Called with 0, this saves the item's stored history position again for the new play.
		startPlayback(0L, 0);

		resetDacTimer();
		bufferStateHelper.onStateChanged(0);

		if (dacHelper != null) {
			dacHelper.setPlayStep(10);
			dacHelper.setFullScreen(isFullScreen());
		}

		if (stateListener != null) {
			stateListener.onStateChanged(0);
		}

		// A local file that exists is recorded by path before it opens.
		final boolean local = playItem != null && playItem.isFile();
		if (local) {
			Uri uri = Uri.parse(playItem.fileUri);
			File file = new File(uri.getPath());
			if (file.exists()) {
				VideoPlayerUtil.recordLocalFile(file.getPath());
			}
		}

		if (local) {
			openPlayUrl(playItem.getFilePath());
		} else if (isChannelPlay()) {
			pullLiveUrl(playItem.liveInfo);
			if (callback != null) {
				callback.onLivePlay(playItem.liveInfo);
			}
		} else {
			playVideoInThread();
			// Every VOD play after this view's first one marks the item seekable.
			if (!firstPlay && playItem != null) {
				playItem.isSeekable = true;
			}
			firstPlay = false;
		}
	}

	@Override
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * Clears item state and the queued message 1, and drops the activity, after which playUri does
	 * nothing.
	 */
	public void release() {
		resetState();
		handler.removeMessages(1);
		setStatusListener((PlayStatusListener) null);
		activity = null;
	}

	public int getCurrentPlayType() {
		return mapPlayMode(currentIndex);
	}

	/**
	 * Restarts from the beginning with the first source found: a matched video in the channel,
	 * then the local list's next uri, then the download list's next episode. With none, it reports
	 * no video and returns false. Each fetch steps its list forward.
	 */
	public boolean replayCurrent() {
		stopPlay(true);
		if (playItem != null) {
			Video video = playItem.getMatchedVideo();
			if (video != null) {
				setVideoItem(getChannelInfo(), video, playItem.sourceId,
						playItem.extra);
				forcePlayAtStart = true;
				playCurrent();
			} else {
				Uri uri = getLocalUri();
				if (uri != null) {
					setUriItem(uri, playItem.sourceId);
					forcePlayAtStart = true;
					playCurrent();
				} else {
					DownloadInfo info = getDownloadInfo();
					if (info != null) {
						setDownloadItemWithKey(info, playItem.sourceId);
						forcePlayAtStart = true;
						playCurrent();
					} else {
						bufferStateHelper.onNoVideo();
						return false;
					}
				}
			}
		} else {
			bufferStateHelper.onNoVideo();
			return false;
		}

		return true;
	}

	/**
	 * Moves to the next programme at its live edge: the shift and reset flag are cleared, the
	 * programme advances and play restarts. It needs live info with a programme list.
	 */
	public void changeLiveChannel() {
		if (playItem != null && playItem.liveInfo != null && playItem.liveInfo.dayPrograms != null) {
			stopPlay(true);
			timeShift = 0;
			resetPosition = false;
			advanceLiveChannel();
			playCurrent();
			LogUtils.error("---live change---");
		}
	}

	/**
	 * Local plays reopen on the controller's selected stream index, and others on -1; loading
	 * shows when a uri is set. A successful open marks play on.
	 */
	@Override
	protected boolean openCurrentStream() {
		int wantedIndex = -1;
		if (controller != null && isContentPlaying()) {
			if (isLocalPlay()) {
				wantedIndex = controller.getSelectedIndex();
			}
			if (videoUri != null) {
				controller.showLoading(true);
			}
		}
		boolean success = super.openStream(wantedIndex);
		if (success) {
			isPlaying = true;
			LogUtils.error("~~~ok open~~" + videoUri);
		}

		return success;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	/**
	 * A saved quality of 1 to 4 gives stream 0 to 3, and 0 or any other value gives -1. Unlike
	 * resolveIndex, quality 1 never yields stream 5.
	 */
	@Override
	public int getPreferredStreamIndex() {
		int index = -1;
		int quality = DownloadConfigHelper.getPlayerQuality(getContext());
		if (quality != 0) {
			switch (quality) {
			case 1:
				index = 0;
				break;
			case 2:
				index = 1;
				break;
			case 3:
				index = 2;
				break;
			case 4:
				index = 3;
				break;
			default:
				break;
			}
		}
		return index;
	}

	public boolean isDownloadChannel() {
		return playItem != null && playItem.downloadInfo != null && "45".equals(playItem.sourceId);
	}

	/**
	 * Fetches a live play result for the live item, with the VIP-aware type and the session id,
	 * and stores it in playInfo. With a result and a controller, the fetch time becomes the base
	 * seekTo uses for sport-live positions. Returns null without an activity or live item.
	 */
	public BoxPlayResult requestPlayResult() {
		LiveVideo live = getLiveItem();
		BoxPlayResult result;
		if (activity != null && live != null) {
			String type = BoxPlayResult.buildType("phone.android", false,
					AccountManager.isVip(getContext()), false);
			playInfo = DataService.get(activity)
					.getBoxPlay2("" + live.getVid(), type, sessionId,
							DataCommon.platform.toString(), true, false, AppHelper.getPPBoxVersion(getContext()));
			if (playInfo != null && controller != null) {
				lastElapsedTime = SystemClock.elapsedRealtime();
			}
			result = playInfo;
		} else {
			result = null;
		}
		return result;
	}

	public String getStreamName() {
		if (playInfo != null) {
			BitrateItem bitrate = playInfo.getBitrateItem(currentIndex);
			if (bitrate != null) {
				return bitrate.name;
			}
		}
		return playItem != null && playItem.isFile() ? playItem.getFilePath() : null;
	}

	/**
	 * Live content plays in a fixed window: the programme length, or 30 minutes (1800000 ms) for a
	 * stream without one.
	 */
	@Override
	public int getDuration() {
		int duration;
		if (isChannelPlay() && isContentPlaying()) {
			duration = totalDuration > 0 ? totalDuration : 30 * 60 * 1000;
		} else {
			duration = super.getDuration();
		}
		return duration;
	}

	/**
	 * While there is no length, or within 5 s of a seek, a live position is duration minus shift:
	 * a shift of 300000 in the 30-minute window gives 1500000.
	 */
	@Override
	public int getCurrentPosition() {
		int result = 0;
		if (isChannelPlay() && isContentPlaying()) {
			if (totalDuration == 0 || (SystemClock.elapsedRealtime() - lastSeekTime) < 5000) {
				return getDuration() - timeShift;
			}
			// In playback-live mode or full screen, the first read captures the player's position
			// as the base, and later reads add the movement since that base to the start point. A
			// result outside 0 to totalDuration drops the base and falls back to duration minus
			// shift.
			if (playbackLive || fullScreen) {
				if (liveBaseOffset == 0) {
					liveBaseOffset = super.getCurrentPosition();
					if (timeShift != 0) {
						result = getDuration() - timeShift;
					}
					return result;
				}
				result = super.getCurrentPosition() - liveBaseOffset + (getDuration() - timeShift);
				if (result <= totalDuration && result >= 0) {
					return result;
				}
				liveBaseOffset = 0;
				return getDuration() - timeShift;
			}
		}
		// Outside content, the player is queried only when it exists and has not completed.
		if (!isContentPlaying()) {
			if (player != null && currentState != STATE_COMPLETED) {
				result = super.getCurrentPosition();
			}
		} else {
			result = super.getCurrentPosition();
		}

		return result;
	}

	/**
	 * Acts only after onActivityPause. A shown play error keeps play stopped. On mobile data,
	 * network items stop with a notice and networkPaused set.
	 */
	public void onActivityResume() {
		LogUtils.debug("onActivityResume");
		if (!activityPaused) {
			LogUtils.error("!isActivityPause");
		} else {
			activityPaused = false;
			if (controller != null && controller.getPlayError() != null) {
				return;
			}

			if (NetworkUtils.isMobileNetwork(getContext())) {
				if (playItem != null && !playItem.isFile()) {
					networkPaused = true;
					setVideoURI((Uri) null);
					if (isPlaying) {
						stopPlay(true);
					}
					if (controller != null) {
						controller.setInfoText(getContext().getString(isLiveChannel() ? com.zalnera.vas.gamecenter.R.string.player_mobile_live : com.zalnera.vas.gamecenter.R.string.player_mobile_vod));
						controller.showLoading(false);
						controller.setPlaying(false);
					}
					return;
				}
				if (playItem != null) {
					playItem.isFile();
				}
			}

			// Play resumes only if it was on before the pause. Content not yet reached reloads, a
			// loaded stream starts in place, and otherwise the item plays again without reload.
			if (playItem != null && playItem.isPlayable() && playingBeforePause) {
				if (!isContentPlaying()) {
					needReload = true;
					playCurrent();
				} else if (isPlayableItem()) {
					if (isInPlaybackState()) {
						start();
					} else {
						needReload = false;
						playCurrent();
					}
				}
			} else {
				LogUtils.error("playItem == null || !playItem.isValid()");
			}
		}
	}

	/**
	 * Empty without an item or activity. Ad and cloud plays show the channel title, and other
	 * plays the item's display name.
	 */
	public String getDisplayTitle() {
		return playItem != null && activity != null ? !isAdPlaying() && !isCloudPlay() ? playItem.getDisplayName(activity) : playItem.channelInfo == null ? "" : playItem.channelInfo.getTitle() : "";
	}

	public boolean isVirtualVideo() {
		return getVideo() != null && getVideo().isVirtual();
	}

	public boolean isStopOn3g() {
		return getVideo() != null && getVideo().is3gStop();
	}

	/**
	 * Needs a source id and a file path, and the id must parse as a number. Source 9 without a
	 * video counts, as does -1; otherwise a file scheme decides.
	 */
	public boolean isLocalFilePlay() {
		if (playItem != null && !TextUtils.isEmpty(playItem.sourceId)
				&& !TextUtils.isEmpty(playItem.getFilePath())) {
			boolean result = false;
			switch (Integer.valueOf(playItem.sourceId.trim())) {
			case 9:
				if (getVideo() == null) {
					result = true;
				}
				break;
			case -1:
				result = true;
				break;
			default:
				break;
			}

			if (!result) {
				try {
					Uri uri = Uri.parse(playItem.getFilePath());
					if ("file".equalsIgnoreCase(uri.getScheme())) {
						result = true;
					}
				} catch (Exception e) {
					return result;
				}
			}
			return result;
		}

		return false;
	}
}
