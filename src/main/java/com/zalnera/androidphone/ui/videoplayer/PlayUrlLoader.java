package com.zalnera.androidphone.ui.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.ppmedia.MeetSDK;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.Helpers;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.utils.AppHelper;

import java.net.URLDecoder;

/**
 * Loads the play address of an on-demand episode or a live channel from the play service (DataService.getBoxPlay2)
 * and hands it to the player (PlayLinkCallback), on the caller's thread. cancel() drops the answers of the loads
 * under way.
 */
public class PlayUrlLoader {
	private static final int MAX_FT = 5;
	private static PlayUrlLoader instance = new PlayUrlLoader();
	/** Bumped by cancel(): a load that started before it reports nothing. */
	private volatile int generation;

	private PlayUrlLoader() {
	}

	public static synchronized PlayUrlLoader getInstance() {
		return instance;
	}

	public void cancel() {
		generation++;
	}

	/**
	 * 解析url中ft参数
	 */
	public int parseFtParam(String givenUrl) {
		if (givenUrl != null) {
			String url = URLDecoder.decode(givenUrl);
			if (url.contains("ft=") && url.indexOf("ft=") + 3 < url.length()) {
				// Only the single character after the first "ft=" is read, so only one-digit
				// values come back: "ft=2&x=1" yields 2, and "ft=12" yields 1. A null URL or
				// nothing after "ft=" gives -1.
				char ft = url.charAt(url.indexOf("ft=") + 3);
				return ParseUtil.parseInt(ft + "");
			}
		}
		return -1;
	}

	/** The stream to play: the wanted one if the result has it, else the preferred, else the first it has. */
	public static int chooseFt(BoxPlayResult result, int wanted, int preferred) {
		if (wanted >= 0 && result.getBitrateItem(wanted) != null) {
			return wanted;
		}
		if (preferred >= 0 && result.getBitrateItem(preferred) != null) {
			return preferred;
		}
		for (int ft = 0; ft <= MAX_FT; ft++) {
			if (result.getBitrateItem(ft) != null) {
				return ft;
			}
		}
		return -1;
	}

	/** The play result of vid (a video or live channel id) from the play service; null on failure. */
	public static BoxPlayResult requestPlay(Context context, String vid, boolean cloudPlay, String sessionId) {
		String type = cloudPlay ? "phone.android.cloudplay"
				: BoxPlayResult.buildType("phone.android", false, AccountManager.isVip(context), false);
		return DataService.get(context).getBoxPlay2(vid, type, sessionId,
				DataCommon.platform.toString(), true, false, AppHelper.getPPBoxVersion(context));
	}

	/** Reports a failed load: the statistics get code (or the play result's status), the screen an error. */
	private static void fail(PlayLinkCallback callback, String code) {
		DacHelper dac = callback.getPlayerState();
		if (code == null) {
			callback.reportPlayError(System.currentTimeMillis());
		} else if (dac != null) {
			dac.setErrorCode(code);
		}
		callback.getCallback().setErrorState(3, 0, 0);
	}

	/**
	 * play vod: the episode's channel detail is read first when the item lacks its episode list, then the play
	 * service gives the address of the episode at stream index (-1: the preferred quality).
	 */
	public void loadVod(Context context, PlaySource item, int index, PlayLinkCallback callback) {
		final int loadId = generation;
		DacHelper info = callback.getPlayerState();
		try {
			if (info != null) {
				info.cpuArch = Integer.toString(MeetSDK.GetCpuArchNumber());
				info.playType = "0";
			}
			ChannelInfo2 channelInfo = item.channelInfo instanceof ChannelInfo2 ? (ChannelInfo2) item.channelInfo : null;
			if (!callback.isCloudPlay() && (channelInfo == null || channelInfo.getVideoList() == null
					|| channelInfo.getVideoList().isEmpty())) {
				// request detail info
				for (int i = 0; i < 2 && item.channelInfo != null; i++) {
					try {
						channelInfo = DataService.get(context).getChannelDetailByVid(item.channelInfo.getVid());
					} catch (Exception e) {
						LogUtils.error(e.toString(), e);
					}
					if (channelInfo != null && channelInfo.getVideoList() != null
							&& !channelInfo.getVideoList().isEmpty()) {
						item.channelInfo = channelInfo;
						break;
					}
					LogUtils.error("获取详情失败");
				}
				if (channelInfo == null || channelInfo.getVideoList() == null || channelInfo.getVideoList().isEmpty()) {
					LogUtils.error("获取详情错误");
					if (loadId == generation) {
						fail(callback, "413");
					}
					return;
				}
			}

			// use first video info if no playvideo info.
			Video video = item.video;
			if (video == null && channelInfo != null) {
				video = channelInfo.getVideoList().get(0);
			} else if (video != null && !video.isVirtual() && channelInfo != null) {
				Video found = channelInfo.findVideo(video.getVid());
				video = found != null ? found : channelInfo.getVideoList().get(0);
			}
			item.video = video;
			if (video == null) {
				LogUtils.error("playItem.video == null");
				if (loadId == generation) {
					fail(callback, "411");
				}
				return;
			}

			Helpers.startP2PEngine(context);
			String vid = video.isVirtual() ? video.extid : String.valueOf(video.getVid());
			BoxPlayResult result = requestPlay(context, vid, callback.isCloudPlay(), callback.getSessionId());
			if (loadId != generation) {
				return;
			}
			callback.setPlayResult(result);
			int ft = result == null ? -1 : chooseFt(result, index, callback.getPreferredStreamIndex());
			String urlStr = ft < 0 ? null : result.getPlayUrl(ft, false);
			if (TextUtils.isEmpty(urlStr)) {
				LogUtils.error("get boxplay error");
				fail(callback, null);
				return;
			}
			// use the ft from the url when it has one.
			int tmpft = parseFtParam(urlStr);
			callback.setCurrentIndex(tmpft > -1 ? tmpft : ft);
			callback.setPlayerClass(null);
			if (info != null) {
				info.playerType = "0";
			}
			callback.getCallback().onStateChanged(6);
			callback.playUri(Uri.parse(urlStr), 0L);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			if (loadId == generation) {
				fail(callback, "1");
			}
		}
	}

	/**
	 * play live: a program window (date, start and end) that has ended is played back with its length as the
	 * duration; otherwise the channel plays live, timeShift ms behind.
	 */
	public void loadLive(Context context, long sid, String dateStr, String sTime, String eTime, int timeShift,
			int index, String viewFrom, boolean showSportAd, PlayLinkCallback callback) {
		final int loadId = generation;
		DacHelper info = callback.getPlayerState();
		try {
			if (sid <= 0) {
				LogUtils.error("get play livevideo error " + sid);
				fail(callback, "420");
				return;
			}
			if (info != null) {
				info.playType = "2";
				info.fromChannel = true;
				info.cpuArch = Integer.toString(MeetSDK.GetCpuArchNumber());
			}
			// 记录回看开始结束时间
			long bt = 0, et = 0;
			if (!TextUtils.isEmpty(sTime) && !TextUtils.isEmpty(eTime) && !TextUtils.isEmpty(dateStr)) {
				try {
					bt = ParseUtil.parseDate(dateStr + " " + sTime, "yyyy-MM-dd HH:mm:ss").getTime();
					et = ParseUtil.parseDate(dateStr + " " + eTime, "yyyy-MM-dd HH:mm:ss").getTime();
					// A window that has already ended is played back; one not yet ended is live.
					if (System.currentTimeMillis() > et) {
						callback.setTotalDuration((int) (et - bt));
					} else {
						bt = et = 0;
					}
				} catch (Exception e) {
					bt = et = 0;
				}
			}

			Helpers.startP2PEngine(context);
			BoxPlayResult result = requestPlay(context, String.valueOf(sid), callback.isCloudPlay(), callback.getSessionId());
			if (loadId != generation) {
				return;
			}
			callback.setPlayResult(result);
			int ft = result == null ? -1 : chooseFt(result, index, callback.getPreferredStreamIndex());
			String urlStr = ft < 0 ? null : result.getPlayUrl(ft, true);
			if (TextUtils.isEmpty(urlStr)) {
				LogUtils.error("boxPlay == null||ft == -1");
				fail(callback, null);
				return;
			}
			if (bt != 0 && et != 0) {
				urlStr += String.format("&begin_time=%s&end_time=%s", bt / 1000L, et / 1000L);
			} else if (timeShift > 0) {
				urlStr += "&seek=" + timeShift / 1000;
			}
			callback.updateLiveTitle();
			callback.setCurrentIndex(ft);
			callback.setPlayerClass(null);
			callback.playStream(urlStr, 0L);
			OnSportLiveStartListener listener = callback.getSportLiveStartListener();
			if (listener != null && showSportAd) {
				listener.onSportLiveStart(result);
			}
		} catch (Exception e) {
			LogUtils.error("live video error->" + e);
			if (loadId == generation) {
				fail(callback, "1");
			}
		}
	}
}
