/*
 * Builds query strings for a native streaming SDK, opens a stream or continues the open one, and
 * hands the play URL it returns to a PlayerControl, both for live channels (playLiveVideo) and for
 * on-demand videos (playVideo). Each play path fills a HashMap of request parameters. openStream
 * then configures the SDK once through configure, appends login, channel, backup-host and signing
 * fields, and records the new stream handle in streamId. When the player asks to continue and the
 * current BoxPlayResult belongs to the same channel, getNextStream reuses the open handle instead.
 * A positive error code in the response's bipInfo aborts playback through reportPlayError;
 * otherwise the detail XML is parsed into a BoxPlayResult, and the player class, stream format and
 * P2P flag are written to PlayerInfo before playback starts.
 */
package com.zalnera.androidphone.ui.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.ppmedia.MeetSDK;
import android.text.TextUtils;

import com.zalnera.android.data.ContentRecordManager;
import com.zalnera.android.data.DataService;
import com.zalnera.android.data.RequestSigner;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.handler.RequestHandler2;
import com.zalnera.android.data.handler.VideoDetailXmlHandler;
import com.zalnera.android.data.model.BitrateItem;
import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.PlayStatsRecord;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.VideoInfo;
import com.zalnera.android.data.report.ErrorReportRequest;
import com.zalnera.android.download.provider.Helpers;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.PackageUtils;
import com.zalnera.androidphone.layout.ChannelVideoView;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.p2p.P2pSdkManager;
import com.zalnera.player.LogoHolder;
import com.zalnera.sdk.MediaSDK;
import com.zalnera.streamingsdk.PPStreamingSDK;

import java.io.File;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamingManager {

	/**
	 * Set to true only after setConfig returns without throwing, so a configure attempt that
	 * throws is retried on the next openStream or getNextStream call.
	 */
	private boolean configured = false;
	/**
	 * Start of the query string for setConfig; configure appends "key=value&" pairs to it.
	 */
	private static String configPrefix = "pptv://config?";
	/**
	 * Start of the query string for openStreaming; openStream appends the caller's map and its own
	 * fields to it.
	 */
	private static String playerPrefix = "pptv://player?";
	/**
	 * Created eagerly and returned by getInstance; the constructor is private, so this is the only
	 * instance.
	 */
	private static StreamingManager instance = new StreamingManager();
	/**
	 * Handle returned by openStreaming. A value above zero counts as an open stream in
	 * isStreamOpen, and 0 means none, either before the first open or after stopStream. openStream
	 * and stopStream write it while holding streamIdLock.
	 */
	private long streamId;
	/**
	 * Guards the write in openStream and the read-and-clear in stopStream, so a close never picks
	 * up a half-replaced handle.
	 */
	private final Object streamIdLock = new Object();
	/**
	 * Shared statistics record: openStream calls markStart on it before each open, and
	 * reportPlayError marks it failed and files it as record type 15.
	 */
	private PlayStatsRecord reporter = new PlayStatsRecord();

	/**
	 * Closes one stream handle when run; stopStream runs it on a new thread, so the caller does
	 * not wait for the SDK close.
	 */
	private class StreamCloseTask implements Runnable {

		/**
		 * Captured when the task is created, so a stream opened afterwards is not the one closed.
		 */
		private long id;

		public StreamCloseTask(long id) {
			this.id = id;
		}

		@Override
		public void run() {
			PPStreamingSDK.closeStreaming(id);
		}

	}

	private StreamingManager() {
	}

	/**
	 * Parses responseInfo.playInfo with the detail XML handler. The bundle carries type, vvid and
	 * sv for it. Both callers treat a null result as no new result.
	 */
	private BoxPlayResult buildBoxPlayResult(Context context,
			PPStreamingSDK.ResponseInfo responseInfo, Bundle bundle) {

		VideoDetailXmlHandler handler = new VideoDetailXmlHandler(context,
				bundle);

		return handler.parseXml(responseInfo.playInfo);
	}

	public static synchronized StreamingManager getInstance() {
		return instance;
	}

	/**
	 * Synchronized together with configure and getNextStream, so two opens cannot interleave their
	 * SDK calls. videoType is 2 for live and 1 for on-demand; it matters only on the Unicom
	 * channel path.
	 */
	private synchronized PPStreamingSDK.ResponseInfo openStream(
			Context context, HashMap<String, String> params, int videoType) {

		// Lazy setup: setConfig must have succeeded before openStreaming is called.
		if (!configured) {
			configure(context);
		}

		PPStreamingSDK.ResponseInfo responseInfo = new PPStreamingSDK.ResponseInfo();
		StringBuilder paramsBuilder = new StringBuilder();

		// Only the first map entry goes in without a leading "&". For example, {cp=1, sid=5}
		// becomes "cp=1&sid=5", in HashMap iteration order. Values are appended as they are, so
		// callers encode any value that needs it, such as v_url.
		paramsBuilder.append(playerPrefix);
		Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();

		if (it.hasNext()) {
			Map.Entry<String, String> arg = it.next();
			paramsBuilder.append(arg.getKey() + "=" + arg.getValue());
		}

		while (it.hasNext()) {
			Map.Entry<String, String> arg = it.next();
			paramsBuilder.append("&" + arg.getKey() + "=" + arg.getValue());
		}

		// A logged-in user adds the URL-encoded username and userType 1 when VIP, otherwise 0.
		// Users who are not logged in always send userType 0.
		if (AccountPreferences.getLogin(context)) {

			paramsBuilder.append("&username="
					+ URLEncoder.encode(AccountPreferences
							.getUsername(context)));

			if (AccountPreferences.isVip(context)) {
				paramsBuilder.append("&userType=1");
			} else {
				paramsBuilder.append("&userType=0");
			}
		} else {
			paramsBuilder.append("&userType=0");
		}

		// For the Unicom channel, a live open (videoType 2) passes "1" as the push URL to
		// PlayUrlParams, and that object's toString output is appended after the flag.
		if (DeviceInfo2.isUnicomChannel(context)) {
			String pushUrl = null;

			if(videoType == 2){
				pushUrl = "1";
			}
			
			PlayUrlParams unicomparam = new PlayUrlParams(context, null, pushUrl);
			
			paramsBuilder.append("&isUnicomChannel=1");
			
			if(unicomparam != null)
			    paramsBuilder.append(unicomparam.toString());
		}
		
		else
			paramsBuilder.append("&isUnicomChannel=0");
		
		
		paramsBuilder.append("&cdncataIds=210660");
		
		String detailBackupIP = "";
		
		// Joins the configured EPG hosts with "|" and skips empty entries. The last entry is added
		// without a separator, so {"a", "", "b"} gives "a|b". With no configured hosts, the domain
		// EPG host and a fixed address are used instead.
		final String[] epgUrls = ConfigUtil.getEpgUrls(context);
		if(epgUrls != null && epgUrls.length > 0){
			for(int i = 0,size = epgUrls.length;i<size - 1;i++){
				if(!TextUtils.isEmpty(epgUrls[i])){
					detailBackupIP += epgUrls[i] + "|";
				}
			}
			if(!TextUtils.isEmpty(epgUrls[epgUrls.length - 1])){
				detailBackupIP += epgUrls[epgUrls.length - 1];
			}
		}else{
			detailBackupIP = DataCommon.getDomainEPGHost(context) + "|203.0.113.11";
		}
		
		paramsBuilder.append("&detailBackupIP=" + detailBackupIP);
		
		String playBackupIP = "";
		// Same joining rule as detailBackupIP, but for play hosts, with a fixed list of three
		// hosts as the fallback.
		final String [] playUrls = ConfigUtil.getPlayUrls(context);
		if(playUrls != null && playUrls.length > 0){
			for(int i = 0,size = playUrls.length;i<size - 1;i++){
				if(!TextUtils.isEmpty(playUrls[i])){
					playBackupIP += playUrls[i] + "|";
				}
			}
			if(!TextUtils.isEmpty(playUrls[playUrls.length - 1])){
				playBackupIP += playUrls[ playUrls.length - 1];
			}
		}else{
			playBackupIP ="play.api.video.example|play.api.webcdn.video.example|203.0.113.12";
		}
		
		paramsBuilder.append("&playBackupIP="+playBackupIP);
		
		// The signature fields are appended last, after every other parameter is in place.
		paramsBuilder.append(RequestSigner.getSignParams(context));
		
		// the login token is masked before logging
		LogUtils.error("~~stream open param === "
				+ paramsBuilder.toString().replaceAll("token=[^&]*", "token=***"));

		// Marked before openStreaming, so the timing in the stats record includes the open call
		// itself.
		reporter.markStart();
		// The SDK fills responseInfo (playUrl, playInfo, bipInfo) and returns the new handle. The
		// handle replaces the previous one without closing it here; closing is stopStream's job.
		long newId = PPStreamingSDK.openStreaming(paramsBuilder.toString(),
				responseInfo);
		synchronized (streamIdLock) {
			streamId = newId;
		}

		if (responseInfo != null) {
			LogUtils.error("~~stream open result  playUrl  === "
					+ responseInfo.playUrl);
			LogUtils.error("~~stream open result  bipInfo  === "
					+ responseInfo.bipInfo);

		}

		// Called after every open, once the response fields have been logged.
		PPStreamingSDK.freeMemory();

		// Returned even when the open failed. Callers check playUrl and bipInfo, not null, to
		// detect failure.
		return responseInfo;
	}

	private String getPlayUrl(PPStreamingSDK.ResponseInfo response) {
		LogUtils.debug("stream playurl" + response.playUrl);
		return response.playUrl;
	}

	/**
	 * Returns one segm4u entry from playInfo as JSON text. A play URL containing "vflvs" selects
	 * type "flv", and any other URL selects "mp4". With ft >= 0 the first entry of that type whose
	 * ft matches is returned; with ft < 0 the first entry of that type is returned. For example,
	 * ft 2 with [{type:mp4, ft:1}, {type:mp4, ft:2}] returns the second entry.
	 */
	private String getSegmentInfo(PPStreamingSDK.ResponseInfo response,
			int ft, String playUrl) {

		boolean isVflvs = playUrl.contains("vflvs");
		boolean isMp4 = !isVflvs;

		try {
			JSONObject json = new JSONObject(response.playInfo)
					.getJSONObject("play");

			JSONObject tmp;

			if (json.optJSONArray("segm4u") != null) {
				JSONArray segments = json.getJSONArray("segm4u");

				for (int i = 0; i < segments.length(); i++) {
					tmp = segments.getJSONObject(i);

					if ((isMp4 && "mp4".equals(tmp.optString("type")))
							|| (!isMp4 && "flv".equals(tmp.optString("type")))) {

						if (ft >= 0 && tmp.optInt("ft") == ft) {
							return tmp.toString();
						} else if (ft < 0) {
							return tmp.toString();
						}

					}
				}
			}

		} catch (JSONException e) {
			LogUtils.error("~~stream playinfo error" + e.toString());
		}

		// Reached when the array is missing, when no entry matches or when the JSON fails to
		// parse. All three return an empty string.
		LogUtils.error("~~stream playinfo error no segm4u");

		return "";
	}

	private synchronized void configure(Context context) {
		// Checked again inside the synchronized method, because openStream and getNextStream test
		// the flag before calling in.
		if (!configured) {
			StringBuilder paramsBuilder = new StringBuilder();
			paramsBuilder.append(configPrefix);

			paramsBuilder.append("appplt=aph&");

			paramsBuilder.append("appver="
					+ PackageUtils.getVersionName(context) + "&");

			paramsBuilder.append("appid=" + context.getPackageName() + "&");

			paramsBuilder.append("platform=" + DataCommon.platform + "&");

			paramsBuilder.append("tunnel=" + DataService.getReleaseChannel()
					+ "&");

			paramsBuilder.append("version=2&");

			paramsBuilder.append("k_ver="
					+ AppHelper.getPPBoxVersion(context) + "&");

			paramsBuilder.append("gslbversion=2&");

			paramsBuilder.append("auth=YOUR_AUTH_KEY&");

			paramsBuilder.append("issupportvirtual=1&");

			// An encoding failure only drops osv and deviceType; the rest of the config is still
			// sent.
			try {
				paramsBuilder.append("osv="
						+ URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
						+ "&");
				paramsBuilder.append("deviceType="
						+ URLEncoder.encode(Build.MODEL, "UTF-8") + "&");
			} catch (Exception e) {
				LogUtils.error("encode exception");
			}

			paramsBuilder.append("mac="
					+ NetworkUtils.getMacAddress(context) + "&");

			// The imei field carries the app's UUID from its local database, not a hardware ID.
			paramsBuilder.append("imei="
					+ UUIDDatabaseHelper.getInstance(context).getUUID() + "&");

			paramsBuilder.append("systemNumber=0");

			String params = paramsBuilder.toString();

			// the auth key is masked before logging
			LogUtils.error("~~stream config param"
					+ params.replaceAll("auth=[^&]*", "auth=***"));

			// The SDK's static fields must be set before setConfig: native libraries are loaded
			// from the app data directory's "lib" folder and logs go to the cache directory, with
			// logging switched off.
			try {
				File cacheDir = context.getCacheDir();
				String logPath = cacheDir.getAbsolutePath();
				String pluginPath = cacheDir.getParentFile().getAbsolutePath()
						+ "/lib";

				PPStreamingSDK.cpuArch = P2pSdkManager.getCpuArch();
				PPStreamingSDK.libPath = pluginPath;
				PPStreamingSDK.logPath = logPath;
				PPStreamingSDK.logOn = false;

				PPStreamingSDK.setConfig(params);

				configured = true;
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}

		}
	}

	private String getBipInfo(PPStreamingSDK.ResponseInfo response) {
		LogUtils.debug("stream bip:" + response.bipInfo);
		return response.bipInfo;
	}

	/**
	 * check whether stream open.
	 */
	private boolean isStreamOpen() {
		// Reads streamId without taking streamIdLock.
		return streamId > 0;
	}

	/**
	 * 解析url中ft参数
	 */
	public int parseFtParam(String givenUrl) {

		// Decodes the URL, then reads the one character after the first "ft=". For example,
		// "...?ft=3&x=1" gives 3, and "ft=12" gives 1. A null URL, no "ft=", or "ft=" at the very
		// end gives -1.
		if (givenUrl != null) {

			String url = URLDecoder.decode(givenUrl);

			if (url.contains("ft=")
					&& url.indexOf("ft=") + 3 < url.length()) {

				char ft = url.charAt(url.indexOf("ft=") + 3);

				return ParseUtil.parseInt(ft + "");
			}
		}

		return -1;

	}

	/**
	 * Plays a live channel, or a replay window of it when dateStr, sTime and eTime are given.
	 * Every failure exit reports through the playback listener with the same sendEvent(3, 0, 0)
	 * call.
	 */
	public void playLiveVideo(final Context context, final int sid,
			final String dateStr, String sTime, String eTime, final int seek,
			int tft, final String viewFrom, final boolean showSportAd,
			final PlayerControl playerControl) {

		// Read before the null check below, so a null playerControl throws here rather than
		// reaching that branch.
		final PlayerInfo info = playerControl.getPlayerInfo();

		try {

			if (playerControl == null || sid <= 0) {
				LogUtils.error("get play livevideo error " + sid);

				if (playerControl != null) {
					playerControl.getPlaybackListener().sendEvent(3, 0,
							0);
				}

				return;
			}

			LogUtils.error("ft:" + tft);

			// 记录回看开始结束时间
			long bt = 0, et = 0;

			// The replay window is used only when all three strings are non-empty; otherwise bt
			// and et stay 0 and the stream plays live.
			if (!TextUtils.isEmpty(sTime) && !TextUtils.isEmpty(eTime)
					&& !TextUtils.isEmpty(dateStr)) {

				try {

					String st = dateStr + " " + sTime;
					String et2 = dateStr + " " + eTime;
					// Both times are read as "yyyy-MM-dd HH:mm:ss" from dateStr plus sTime or
					// eTime, and held in milliseconds. A parse failure zeroes both.
					bt = (ParseUtil.parseDate(st, "yyyy-MM-dd HH:mm:ss")).getTime();
					et = (ParseUtil.parseDate(et2, "yyyy-MM-dd HH:mm:ss")).getTime();

					// For a finished window, the duration is et - bt in milliseconds: 20:00 to
					// 21:00 gives 3,600,000. For audio with seek > 0, bt moves to et - seek, so
					// seek counts back from the window end.
					if (System.currentTimeMillis() > et) { // 已经超过结束时间
						int dur = (int) (et - bt);
						playerControl.setDuration(dur);
						if (playerControl.isAudio() && seek > 0) { // 音频跳转
							bt = (et - seek);
						}
					} else { // 没有超过结束时间说明已经回到直播状态
						bt = et = 0;
					}

				} catch (Exception e) {
					bt = et = 0;
				}
			}

			// Resets the player state before any request, so earlier state does not carry over
			// into this play.
			playerControl.resetPlayState();

			String urlStr = null;

			// The result is sent as isstartedp2psdk and later stored in info.p2pStarted.
			final boolean isstartedp2psdk = Helpers.startP2PEngine(context);

			String playProtocal;

			// Only selects the protocol, the port and info.streamFormat. The request's own
			// playMode parameter is always "1".
			int playMode = DeviceInfo2.isUnicomChannel(context) ? 1 : 0;

			String source = DeviceInfo2.isUnicomChannel(context) ? "ppliveunicom" : "zalnera3";

			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("cp", "1");
			paramsMap.put("ppType", BoxPlayResult.getPpType(context));
			// The token is sent only when one is stored.
			if (!TextUtils.isEmpty(AccountPreferences.getLoginToken(context))) {
				paramsMap.put("token",
						AccountPreferences.getLoginToken(context));
			}
			paramsMap.put("sid", sid + "");
			paramsMap.put("playType", "2");
			// An ft of -1 leaves the parameter out.
			if (tft != -1) {
				paramsMap.put("ft", tft + "");
			}
			paramsMap.put("playMode", "1");
			paramsMap.put("isstartedp2psdk", (isstartedp2psdk ? 1 : 0) + "");
			paramsMap.put("accessType",
					NetworkUtils.isMobileNetwork(context) ? "3g" : "wifi");
			paramsMap.put("limitDuration", ConfigUtil.getDuration(context)
					+ "");
			paramsMap.put("type", source);
			playProtocal = playMode != 0 ? "rtsp-es" : "m3u8";
			paramsMap.put("playProtocol", playProtocal);

			short port;
			if (playProtocal.contains("rtsp")) {
				port = MediaSDK.getPort("rtsp");
			} else {
				port = MediaSDK.getPort("http");
			}

			// A negative port means there is no local server port to play through, so playback
			// fails.
			if (port < 0) {
				LogUtils.error("bad port " + port);
				playerControl.getPlaybackListener().sendEvent(3, 0, 0);
				return;
			}

			paramsMap.put("port", port + "");

			int curp2pnetmode = 1;

			paramsMap.put("curp2pnetmode", curp2pnetmode + "");

			paramsMap.put("m3u8Softfts", "");

			// Milliseconds become whole seconds as strings, and 0 maps to null, so beginTime and
			// endTime are sent only for a finished replay window.
			String tst = bt != 0 ? (bt / 1000) + "" : null;
			String tet = et != 0 ? (et / 1000) + "" : null;

			// 回看或音频跳转
			if (!TextUtils.isEmpty(tst) && !TextUtils.isEmpty(tet)) {
				paramsMap.put("beginTime", tst);
				paramsMap.put("endTime", tet);
			}

			// seekTime is in seconds. With seek 0 it is the window length: for the one-hour
			// example above, (et - bt) / 1000 = 3600. Otherwise it is seek / 1000, so 90000 gives
			// "90".
			if (playerControl.isAudio() || DeviceInfo2.isUnicomChannel(context)) {
				int duration = 0;
				if (seek == 0) {
					duration = (int) (et - bt);
				} else {
					duration = seek;
				}
				paramsMap.put("seekTime", duration / 1000 + "");
			}
			paramsMap.put("isaudio", playerControl.isAudio() ? "1" : "0");
			paramsMap.put("vvid", playerControl.getTitle2());
			paramsMap.put("viewfrom", viewFrom);

			// An ad adds advtime "30", but it is dropped when et - bt is 0, that is, on the plain
			// live path.
			String advtime = playerControl.hasAd() ? "30" : null;

			// 没有回看时间段时不传advtime参数
			if (et - bt == 0) {
				advtime = null;
			}

			if (advtime != null && !advtime.equals("")) {
				paramsMap.put("advtime", advtime);
			}

			BoxPlayResult boxPlayResult = playerControl.getBoxPlayResult();

			PPStreamingSDK.ResponseInfo responseInfo = null;

			try {
				// The open stream is continued only when the player asked for the next part, the
				// current result's channel id equals sid, and a handle is open. The request is
				// consumed at once.
				if (playerControl.shouldPlayNext()
						&& boxPlayResult != null
						&& ParseUtil
								.parseInt(boxPlayResult.channel.id) == sid
						&& isStreamOpen()) {
					responseInfo = getNextStream(context, tft);
					playerControl.clearPlayNext();
				}

				// If continuing gave nothing usable, a fresh live stream is opened with videoType
				// 2.
				if (responseInfo == null || TextUtils.isEmpty(responseInfo.playUrl)) {
					responseInfo = openStream(context, paramsMap, 2);
				}
				// return when get boxplay error.
				if (responseInfo == null) {
					LogUtils.error("get boxplay error");
					playerControl.getPlaybackListener().sendEvent(3, 0, 0);
					return;
				}

				urlStr = getPlayUrl(responseInfo);

				// use the ft from the url when it has one.
				int tmpft = parseFtParam(urlStr);
				if (tmpft > -1) {
					tft = tmpft;
				}

				// A positive bipInfo error code stops playback. The report and the error code on
				// info are written only when info exists and the code is non-empty.
				PlayUrlStats stats = new PlayUrlStats(getBipInfo(responseInfo));
				if (stats != null
						&& ParseUtil.parseInt(stats.getErrorCode()) > 0) {
					if (info != null && stats.getErrorCode() != null
							&& !stats.getErrorCode().equals("")) {
						reportPlayError(context, stats);
						info.setErrorCode(stats.getErrorCode());
					}

					playerControl.getPlaybackListener().sendEvent(3, 0, 0);
					return;
				}

				String playType = BoxPlayResult.buildPpType(
						"phone.android", false, AccountManager.isVip(context), false);

				Bundle bundle = new Bundle();

				// type and vvid are added only when both are present.
				if (!TextUtils.isEmpty(playerControl.getTitle2()) && !TextUtils.isEmpty(playType)) {
					bundle.putString("type",
							playType);
					bundle.putString("vvid", playerControl.getTitle2());
				}

				bundle.putString("sv", DataService.getLocalVersionName(context));

				// A null parse result keeps the previous BoxPlayResult on the player.
				boxPlayResult = buildBoxPlayResult(context, responseInfo,
						bundle);
				if (boxPlayResult != null) {
					playerControl.setBoxPlayResult(boxPlayResult);
				}

			} catch (Exception e) {
				playerControl.clearPlayNext();
				LogUtils.error("~~stream sdk crash" + e.toString());
			}

			// Audio below Honeycomb and m3u8 video use LogoHolder with playerType "2". Other audio
			// and other video use the default player class (null); other video also gets
			// playerType "0".
			if (playerControl.isAudio()) // 音频
			{
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					if (info != null) {
						info.playerType = "2";
					}

					playerControl.setPlayerClass(LogoHolder.class);
				} else {
					playerControl.setPlayerClass(null);
				}

			} else if (urlStr != null && urlStr.contains("m3u8?")) {
				if (info != null) {
					info.playerType = "2";
				}

				playerControl.setPlayerClass(LogoHolder.class);
			} else {
				if (info != null) {
					info.playerType = "0";
				}

				playerControl.setPlayerClass(null);
			}

			// streamFormat is "1" for the rtsp path, "2" for m3u8 and "0" for mp4, and left
			// unchanged otherwise.
			if (playMode == 1) {
				if (info != null) {
					info.streamFormat = "1";
				}
			} else if (urlStr != null && urlStr.contains("m3u8?")) {
				if (info != null) {
					info.streamFormat = "2";
				}
			} else if (urlStr != null && urlStr.contains("mp4?")) {
				if (info != null) {
					info.streamFormat = "0";
				}
			}

			if (info != null) {
				info.p2pStarted = isstartedp2psdk;
			}

			// Looked up with tft after it may have been replaced by the ft in the play URL.
			BitrateItem bitrateItem = boxPlayResult != null ? boxPlayResult.getBitrateItem(tft) : null;

			// Playback starts only when there is a result and a bitrate entry for the ft in use.
			if (boxPlayResult != null && tft != -1 && bitrateItem != null) {
				int archNum = MeetSDK.GetCpuArchNumber();

				if (info != null) {
					info.cpuArch = Integer.toString(archNum);
					info.setStage(40);
				}

				playerControl.setBrightness(tft);
				playerControl.onResume();

				VideoInfo videoInfo = boxPlayResult.getVideoInfo(tft);

				if (TextUtils.isEmpty(urlStr)) {
					if (info != null) {
						info.setErrorCode("1");
					}

					playerControl.getPlaybackListener().sendEvent(3, 0, 0);
				} else {
					if (videoInfo != null && info != null) {
						info.videoTitle = videoInfo.title;
					}

					// The stream is handed to the player together with the current handle.
					playerControl.playStream(urlStr, streamId);
					ChannelVideoView.OnSportLiveStartListener listener = playerControl
							.getSportLiveStartListener();
					// The sport-live listener is called only when the caller asked for it with
					// showSportAd.
					if (listener != null && boxPlayResult != null
							&& showSportAd) {
						listener.onSportLiveStart(boxPlayResult);
					}
				}
			} else {
				LogUtils.error("boxPlay == null||ft == -1");
				// Calls seekTo with the current handle before the error event.
				playerControl.seekTo(streamId);
				playerControl.getPlaybackListener().sendEvent(3, 0, 0);
			}

		} catch (Exception e) {

			// Nested try, so a failure in the listener cannot escape the outer catch.
			try {
				if (info != null) {
					info.setErrorCode("1");
				}

				playerControl.getPlaybackListener().sendEvent(3, 0, 0);
			} catch (Exception e1) {

			}

			LogUtils.error("live video error->" + e);

		}
	}

	/**
	 * play vod
	 */
	public void playVideo(final Context context, PlaySource item, int playType,
			PlayerControl playerControl) {

		// Plays an on-demand video or a virtual (external) video, and also remote and cloud plays,
		// which skip the detail lookup.
		PlayerInfo info = playerControl.getPlayerInfo();

		try {
			// use cpu_arch from meet sdk.
			int archNum = MeetSDK.GetCpuArchNumber();
			if (info != null) {
				info.cpuArch = Integer.toString(archNum);
			}

			// Virtual entertainment videos record their source fields before any lookup, so even
			// an early failure reports them.
			if (item.video != null && item.video.isEntertainment()
					&& item.video.isVirtual()) {
				if (info != null) {
					info.sourceType = "0";
					info.siteId = String.valueOf(item.video.getSiteId());
					info.vid = item.video.getVid();
				}
			}

			ChannelInfo2 channelInfo = null;

			// Any other type of channelInfo is treated as missing.
			if (item.channelInfo instanceof ChannelInfo2) {
				channelInfo = (ChannelInfo2) item.channelInfo;
			}

			// Local plays with no video list fetch the channel detail by vid, at most twice. A
			// success replaces item.channelInfo, and each failed try sets error code 411.
			if (!playerControl.isRemotePlay() && !playerControl.isCloudPlay()) {
				if (channelInfo == null || channelInfo.getVideoList() == null
						|| channelInfo.getVideoList().isEmpty()) {

					if (info != null) {
						info.setStage(20);
					}

					// request detail info
					for (int i = 0; i < 2; i++) {
						try {
							channelInfo = DataService.get(context)
									.getChannelDetailByVid(
											item.channelInfo.getVid());
						} catch (Exception e) {
							LogUtils.error(e.toString(), e);
							if (info != null) {
								info.setErrorCode("411");
							}
						}

						if ((channelInfo != null)
								&& (channelInfo.getVideoList() != null)
								&& !channelInfo.getVideoList().isEmpty()) {
							item.channelInfo = channelInfo;
							break;
						}

						LogUtils.error("获取详情失败");
					}
				}

				if (channelInfo == null || channelInfo.getVideoList() == null
						|| channelInfo.getVideoList().isEmpty()) {

					LogUtils.error("获取详情错误");
					if (info != null) {
						info.setErrorCode("108");
						info.setErrorCode("413");
					}

					playerControl.getPlaybackListener().sendEvent(3, 0, 0);

					return;
				}
			}

			// A missing video becomes the channel's first video. A virtual video is kept as it is.
			// Otherwise the video is replaced by the channel's entry with the same vid, falling
			// back to the first entry.
			Video video = item.video;

			// use first video info if no playvideo info.
			if (video == null) {
				if (channelInfo != null) {
					video = item.video = channelInfo.getVideoList().get(0);
				}
			} else if (video != null && video.isVirtual()) {
				item.video = video;
			}

			else if (channelInfo != null) {
				video = channelInfo.findVideo(video.getVid());

				if (video == null) {
					video = channelInfo.getVideoList().get(0);
				}

				item.video = video;
			}

			// Remote and cloud plays may arrive here with no video; only local plays fail at this
			// point.
			if (!playerControl.isRemotePlay() && !playerControl.isCloudPlay()
					&& item.video == null) {

				LogUtils.error("playItem.video == null");

				if (info != null) {
					info.setErrorCode("411");
				}

				playerControl.getPlaybackListener().sendEvent(3, 0, 0);

				return;
			}

			// sourceType "0" marks a virtual video and also records its site and vid; "1" marks
			// everything else.
			if (item.video != null && item.video.isVirtual()) {
				if (info != null) {
					info.sourceType = "0";
					info.siteId = String.valueOf(item.video.getSiteId());
					info.vid = item.video.getVid();
				}
			} else { // non-virtual playing.
				if (info != null) {
					info.sourceType = "1";
				}
			}

			BoxPlayResult boxplayResult = playerControl.getBoxPlayResult();

			String playerKey = BoxPlayResult.getPpType(context);

			// Remote and cloud plays replace the ppType key and, below, the cp value.
			if (playerControl.isRemotePlay() || playerControl.isCloudPlay()) {
				playerKey = "phone.android.cloudplay";
			}

			Bundle bundle = new Bundle();

			if (!TextUtils.isEmpty(playerControl.getTitle2()) && !TextUtils.isEmpty(playerKey)) {
				bundle.putString("type", playerKey);
				bundle.putString("vvid", playerControl.getTitle2());
			}

			bundle.putString("sv", DataService.getLocalVersionName(context));


			// the player's own ft wins over the requested one
			int ft = playerControl.getPosition();

			// -1 means the player has no ft of its own, so the requested playType is used.
			if (ft == -1) {
				ft = playType;
			}

			LogUtils.error("ft:"+ft);

			final boolean isstartedp2psdk = Helpers.startP2PEngine(context);
			String filterStr = "";
			boolean isEnableMobSoft = false;
			// The software decode level sets m3u8Softfts and soft mode: 5 or more gives "3|2|1|0",
			// 4 gives "2|1|0", 3 gives "0", and lower gives an empty string with soft mode off.
			final int swdv = MeetSDK.CheckSoftwareDecodeLevel();
			if (swdv >= 5)
			{
				filterStr = "3|2|1|0";
				isEnableMobSoft = true;
			} else if (swdv >= 4)
			{
				filterStr = "2|1|0";
				isEnableMobSoft = true;
			} else if (swdv >= 3) {
				filterStr = "0";
				isEnableMobSoft = true;
			} else {
				isEnableMobSoft = false;
			}

			int curp2pnetmode = 0;

			// P2P net mode is 1 on a mobile network when the 3G setting is 1, otherwise when the
			// general setting is 1, and 0 otherwise.
			if (NetworkUtils.isMobileNetwork(context)
					&& 1 == ConfigUtil.get3GP2pNetMode(context)) {
				curp2pnetmode = 1;
			} else if (1 == ConfigUtil.getP2pNetMode(context)) {
				curp2pnetmode = 1;
			}

			String p2pPlayMode = ConfigUtil.getP2PPlaymode(context);
			// Soft mode combined with a P2P play mode of "1", "4" or "5" later selects LogoHolder
			// for video.
			boolean playInfoSoft = false;
			if (isEnableMobSoft == true
					&& ("1".equals(p2pPlayMode) || // 软解
							"5".equals(p2pPlayMode) || "4".equals(p2pPlayMode))) {
				playInfoSoft = true;
			} else {
				playInfoSoft = false;
			}

			HashMap<String, String> paramsMap = new HashMap<String, String>();

			paramsMap.put("ppType", playerKey);

			int cpKey;

			// remote controller
			if (playerControl.isRemotePlay() || playerControl.isCloudPlay()) {
				cpKey = 2;
				paramsMap.put("token",
						AccountPreferences.getLoginToken(context));
				paramsMap.put("playStr", item.channelInfo.getPlayCode());
			} else {
				cpKey = 1;
				if (!TextUtils.isEmpty(AccountPreferences.getLoginToken(context))) {
					paramsMap.put("token",
							AccountPreferences.getLoginToken(context));
				}
			}

			paramsMap.put("cp", cpKey + "");

			// A null item.channelInfo throws here and ends in the outer catch with error code "1".
			long sid = item.channelInfo.getVid();

			if (sid > 0) { // get sid
				paramsMap.put("sid", sid + "");
			} else {
				LogUtils.debug("~~ stream bad sid " + sid);
				playerControl.getPlaybackListener().sendEvent(3, 0, 0);
				return;
			}

			// Virtual videos are requested by extid and fail when it is empty; others use the
			// numeric vid.
			String vid = item.video.isVirtual() ? item.video.extid
					: (item.video.vid + "");

			// virtual case
			if (item.video.isVirtual() && (vid == null || "".equals(vid))) {
				LogUtils.debug("~~ stream bad virtual channel extid " + vid);
				playerControl.getPlaybackListener().sendEvent(3, 0, 0);
				return;
			}

			paramsMap.put("vid", vid);
			paramsMap.put("playType", "1");

			if (ft != -1) {
				paramsMap.put("ft", ft + "");
			}

			// playMode is "0" only when the P2P play mode setting is exactly "0".
			paramsMap.put("playMode",
					ConfigUtil.getP2PPlaymode(context).equals("0") ? "0" : "1");

			paramsMap.put("isstartedp2psdk", (isstartedp2psdk ? 1 : 0) + "");

			paramsMap.put("accessType",
					NetworkUtils.isMobileNetwork(context) ? "3g" : "wifi");

			paramsMap.put("limitDuration", ConfigUtil.getDuration(context) + "");

			paramsMap.put("type", "ppvod2");

			paramsMap.put("playProtocol", "m3u8|mp4");

			short port = MediaSDK.getPort("http");
			if (port < 0) {
				LogUtils.error("bad port " + port);
				playerControl.getPlaybackListener().sendEvent(3, 0, 0);
				return;
			}

			paramsMap.put("port", port + "");

			paramsMap.put("curp2pnetmode", curp2pnetmode + "");

			paramsMap.put("m3u8Softfts", filterStr);

			paramsMap.put("isaudio", playerControl.isAudio() ? "1" : "0");

			// The virtual source URL is URL-encoded because openStream appends values as they are.
			String pvUrl = item.video.isVirtual() ? item.video.url : null;

			if (!TextUtils.isEmpty(pvUrl)) {
				paramsMap.put("v_url", URLEncoder.encode(pvUrl));
			}

			paramsMap.put("vvid", playerControl.getTitle2());
			paramsMap.put("virtualmode", URLEncoder.encode("1"));

			// siteid and virtualid are sent only for virtual videos.
			String pSId = item.video.isVirtual() ? item.video.siteId + ""
					: null;

			if (!TextUtils.isEmpty(pSId)) {
				paramsMap.put("siteid", pSId);
			}

			String pVid = item.video.isVirtual() ? item.video.vid + "" : null;

			if (!TextUtils.isEmpty(pVid)) {
				paramsMap.put("virtualid", pVid);
			}

			String cataId = (channelInfo != null) ? channelInfo.cataId : null;

			if (!TextUtils.isEmpty(cataId)) {
				paramsMap.put("cataId", cataId);
			}

			String vType = (channelInfo != null) ? channelInfo.getType() : null;

			if (!TextUtils.isEmpty(vType)) {
				paramsMap.put("videoType", vType);
			}

			paramsMap.put("viewfrom", item.sourceId);

			String advTime = playerControl.hasAd() ? "30" : null;

			if (advTime != null && !advTime.equals("")) {
				paramsMap.put("advtime", advTime);
			}

			PPStreamingSDK.ResponseInfo api = null;

			// continue with the next part of the open stream when possible
			if (playerControl.shouldPlayNext()
					&& boxplayResult != null
					&& ParseUtil
							.parseInt(boxplayResult.channel.id) == item.video
							.getVid()) {
				api = getNextStream(context, playType);
				playerControl.clearPlayNext();
			}

			// Falls back to a fresh on-demand open (videoType 1).
			if (api == null || TextUtils.isEmpty(api.playUrl)) {
				api = openStream(context, paramsMap, 1);
			}

			if (api == null) {
				LogUtils.error("get responseinfo error");
				playerControl.getPlaybackListener().sendEvent(3, 0, 0);
				return;
			}

			// The same bipInfo error check as the live path.
			PlayUrlStats stats = new PlayUrlStats(getBipInfo(api));

			if (stats != null && ParseUtil.parseInt(stats.getErrorCode()) > 0) {
				if (info != null && stats.getErrorCode() != null
						&& !stats.getErrorCode().equals("")) {
					reportPlayError(context, stats);
					info.setErrorCode(stats.getErrorCode());
				}

				playerControl.getPlaybackListener().sendEvent(3, 0, 0);
				return;
			}

			// Both playInfo and playUrl must be present; otherwise playback fails in the else
			// branch.
			if (api.playInfo != null && api.playUrl != null) {

				String urlStr = getPlayUrl(api);

				// use the ft from the url when it has one.
				int tmpft = parseFtParam(urlStr);
				if (tmpft > -1) {
					ft = tmpft;
				}

				playerControl.setBrightness(ft);

				// Virtual record.m3u8 streams pass the chosen segment JSON to MediaSDK under the
				// virtual ID. Non-virtual streams must parse a BoxPlayResult, which is stored on
				// the player and whose play info goes to MediaSDK under the channel id.
				if (item.video.isVirtual()) {
					if (urlStr != null && urlStr.contains("record.m3u8")) {

						String seg = getSegmentInfo(api, ft, urlStr);
						LogUtils.error("~~sdk segm4u" + seg);
						MediaSDK.setPlayInfo(video.getVirtualID(),
								"phone.android", seg);
					}
				} else {
					boxplayResult = buildBoxPlayResult(context, api, bundle);

					if (boxplayResult == null) {
						LogUtils.error("~~boxplay is null");
						playerControl.getPlaybackListener().sendEvent(3, 0,
								0);
						return;
					}

					playerControl.setBoxPlayResult(boxplayResult);

					MediaSDK.setPlayInfo(boxplayResult.channel.id, playerKey, boxplayResult.getPlayInfo());
				}

				// A non-virtual record.m3u8 URL is also set as the player's path.
				if (!item.video.isVirtual() && !TextUtils.isEmpty(urlStr)
						&& urlStr.contains("record.m3u8")) {
					playerControl.setPath(urlStr);
				}

				if (playerControl.isAudio()) // 音频
				{
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
						if (info != null) {
							info.playerType = "2";
						}
						playerControl.setPlayerClass(LogoHolder.class);
					} else {
						playerControl.setPlayerClass(null);
					}
				} else {
					if (urlStr != null && playInfoSoft) {
						if (info != null) {
							info.playerType = "2";
						}
						playerControl.setPlayerClass(LogoHolder.class);
					} else {
						if (info != null) {
							info.playerType = "0";
						}
						playerControl.setPlayerClass(null);
					}
				}

				if (urlStr != null && urlStr.contains("m3u8?")) {
					if (info != null) {
						info.streamFormat = "2";
					}
				} else if (urlStr != null && urlStr.contains("mp4?")) {
					if (info != null) {
						info.streamFormat = "0";
					}
				}

				if (info != null) {
					info.p2pStarted = isstartedp2psdk;
				}

				// State 6 is sent before the URL is checked, so the listener sees it even on the
				// empty-URL failure.
				playerControl.getPlaybackListener().sendState(6);

				if (TextUtils.isEmpty(urlStr)) {
					LogUtils.error("TextUtils.isEmpty(videoUrl)");
					if (info != null) {
						info.setErrorCode("420");
					}
					playerControl.getPlaybackListener().sendEvent(3, 0, 0);
				} else {
					// The URI is played with the current handle, so a later stopStream closes this
					// stream.
					playerControl.playUri(Uri.parse(urlStr), streamId);
				}
			} else {
				LogUtils.error("get boxplay error");
				playerControl.getPlaybackListener().sendEvent(3, 0,
						0);

				return;
			}

		} catch (Exception e) {

			LogUtils.error(e.toString(), e);

			try {
				if (info != null) {
					info.setErrorCode("1");
				}

				playerControl.getPlaybackListener().sendEvent(3, 0, 0);
			} catch (Exception e1) {

			}
		}

	}

	/**
	 * 播放失败上报
	 */

	public void reportPlayError(final Context context, PlayUrlStats stats) {
	    // Marked failed before the code is checked, so codes outside both ranges still mark the
	    // record failed, even though they return without a report.
	    reporter.setFailed(true);
		int errorCode = ParseUtil.parseInt(stats.errorCode);
		PlayErrorType errorType = PlayErrorType.DetailError;
		// 410 to 414 are detail errors and 420 to 426 are play errors. For example, 423 is a play
		// error and takes its type from playErrorCode.
		if (errorCode >= 410 && errorCode <= 414) {
			errorType = PlayErrorType.DetailError;
		} else if (errorCode >= 420 && errorCode <= 426) {
			errorType = PlayErrorType.PlayError;
		} else {
			return;
		}
		// The record is filed before the network report, and also when context is null.
		ContentRecordManager.addRecord(15,reporter);
			if (context != null) {
				String ipAddr = null;
				try {
					// falls back to the host name when it does not resolve
					ipAddr = stats.getHost();
					// The host is resolved to its first address for the report.
					InetAddress[] inetAddress = InetAddress.getAllByName(ipAddr);
					if (inetAddress != null && inetAddress.length > 0) {
						ipAddr = inetAddress[0].getHostAddress();
					}
				} catch (Exception e) {
					LogUtils.error(e.toString().trim());
				}
				try {
					ErrorReportRequest rq = new ErrorReportRequest(RequestHandler2
							.getRequestParams(context));
					// Report type "1".
					rq.type = new StringBuilder().append(1).toString();
					String errCode = stats.detailErrorCode;
					String errType = "0";
					if (errorType == PlayErrorType.DetailError) {
						errType = stats.detailErrorCode;
					} else {
						errType = stats.playErrorCode;
					}
					// Nine fields joined by "::": source, error type, message, address, extra
					// info, debug info and three empty fields. Null values become empty strings,
					// except source.
					rq.content = String.format(
							"%s::%s::%s::%s::%s::%s::%s::%s::%s", stats.source,
							errType == null ? "" : errType,
							stats.message != null ? stats.message : "",
							ipAddr != null ? ipAddr : "", stats.extraInfo != null ? stats.extraInfo
									: "", stats.debugInfo != null ? stats.debugInfo : "", "",
							"", "");
					LogUtils.error("+++error resquest->" + rq.content);
					ContentRecordManager.getInstance(
							context).sendRequest(rq);
				} catch (Exception ex) {
					LogUtils.error(ex.getMessage());
				}
			}
	}

	/**
	 * Asks the SDK for the next part of the open stream, passing playType as the parameter with
	 * reason type 1. If the SDK is not configured yet, it only configures and returns an empty
	 * response, so callers see an empty playUrl and open a fresh stream.
	 */
	private synchronized PPStreamingSDK.ResponseInfo getNextStream(
			Context context, int playType) {
		PPStreamingSDK.NextStreamingInfo paramsMap = new PPStreamingSDK.NextStreamingInfo();
		paramsMap.reasonType = 1;
		paramsMap.param = String.valueOf(playType);
		PPStreamingSDK.ResponseInfo responseInfo = new PPStreamingSDK.ResponseInfo();
		if (!configured) {
			configure(context);
			LogUtils.debug("stream unconfig in getNext");
		} else {
			PPStreamingSDK.getNextStreaming(streamId, paramsMap,responseInfo);
		}

		return responseInfo;
	}

	public void stopStream() {
		// Read and cleared under the lock, so two calls cannot both get the same nonzero handle
		// and close it twice.
		final long tempId;
		synchronized (streamIdLock) {
			tempId = streamId;
			streamId = 0;
		}

		// A zero handle means no open stream, so nothing is closed and no thread is started.
		if (tempId > 0) {
			new Thread(new StreamCloseTask(tempId)).start();
		}
	}

}
