package com.zalnera.android.data.model;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.common.DataCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The play server's answer for one video or live channel (DataService.getBoxPlay2, parsed by the
 * play handler): the channel with its files (type "3", on demand) or streams (type "4", live),
 * the stream hosts per quality (ft), the live program window and the logo and share extras.
 * errorCode stays empty on success; DataService sets "100" (nothing playable), "101" (unknown
 * host), "102" (network) or "106" (unreadable answer).
 */
public class BoxPlayResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/** A quality of the channel: its ft, the file or stream id (rid) and its bitrate. */
	public static class Item implements Serializable {
		private static final long serialVersionUID = 1L;
		public int ft;
		public String rid;
		public String name;
		public int bitrate;
		public int width;
		public int height;
	}

	/** The items of a channel's files (type "3") or streams (type "4"). */
	public static class Items implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<Item> items = new ArrayList<Item>();
	}

	/** Live playback settings: the segment interval and the delay behind live, in seconds. */
	public static class Playback implements Serializable {
		private static final long serialVersionUID = 1L;
		public String interval;
		public String delay;
	}

	public static class ShareInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String title;
		public String url;
		public String slogan;
		public String shareSlogan;
	}

	public static class Channel implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id;
		public String title;
		/** "3" on demand (typeThreeData), "4" live (typeFourData). */
		public String type;
		/** The server's time (ms) when it answered. */
		public long serverTime;
		public Playback playback;
		public Items typeThreeData;
		public Items typeFourData;
		public ShareInfo shareInfo;
	}

	/** A stream host for one ft: host, server time (text), key and port. */
	public static class Dt implements Serializable {
		private static final long serialVersionUID = 1L;
		public int ft;
		public String host;
		public String port;
		public String time;
		public String key;
		public String bwType;
	}

	/** A live stream of the channel and its play key. */
	public static class Stream implements Serializable {
		private static final long serialVersionUID = 1L;
		public String key;
	}

	/** The kind of stream ("3" files, "4" live) with the files or the live streams. */
	public static class PlayInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String streamType;
		public Items streamInfo;
		public LiveInfo liveInfo;
	}

	public static class LiveInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<Stream> streams = new ArrayList<Stream>();
	}

	/** Where and how big the channel logo is drawn over the video, and its images by format. */
	public static class LogoConfig implements Serializable {
		private static final long serialVersionUID = 1L;
		public String position;
		public double widthRatio;
		public double marginX;
		public double marginY;
		public HashMap<String, String> imageUrls = new HashMap<String, String>();
	}

	public String errorCode;
	public String error;
	public String status;
	public String subType;
	/** The "type" the request asked for (DataService sets it). */
	public String type;
	public String danmu;
	/** Live program window, "yyyy-MM-dd HH:mm:ss". */
	public String startTime;
	public String endTime;
	/** Head and tail to skip, in seconds. */
	public int headTime;
	public int tailTime;
	/** elapsedRealtime when the answer was read; live shifts count from it. */
	public long initTime = SystemClock.elapsedRealtime();
	/** The answer's text, handed on to the media SDK. */
	public String xml;

	public Channel channel;
	public PlayInfo playInfo;
	public ArrayList<Dt> dts = new ArrayList<Dt>();
	public ArrayList<Stream> streams = new ArrayList<Stream>();
	public ArrayList<Item> segments = new ArrayList<Item>();
	public ArrayList<Item> items = new ArrayList<Item>();
	public ShareInfo boxInfo;
	public ShareInfo info;
	public BoxPlay2.Logo logo;
	public LogoConfig logoConfig;

	public String getPlayInfo() {
		return xml;
	}

	public int getHeadTime() {
		return headTime;
	}

	public int getTailTime() {
		return tailTime;
	}

	/** The item of quality ft in the channel's files or streams, or null. */
	private Item getItem(int ft) {
		if (channel == null) return null;
		Items data = "4".equals(channel.type) ? channel.typeFourData : channel.typeThreeData;
		if (data == null) return null;
		for (Item item : data.items) {
			if (item.ft == ft) return item;
		}
		return null;
	}

	/** The stream host of quality ft, else the first one, or null. */
	private Dt getDt(int ft) {
		for (Dt dt : dts) {
			if (dt.ft == ft) return dt;
		}
		return dts.isEmpty() ? null : dts.get(0);
	}

	public BitrateItem getBitrateItem(int ft) {
		Item item = getItem(ft);
		if (item == null) return null;
		BitrateItem bitrate = new BitrateItem();
		bitrate.ft = ft;
		bitrate.name = item.rid;
		bitrate.bitrate = item.bitrate;
		return bitrate;
	}

	/** The host of quality ft as title and the server's time as subtitle, or null. */
	public VideoInfo getVideoInfo(int ft) {
		Dt dt = getDt(ft);
		if (dt == null) return null;
		VideoInfo info = new VideoInfo();
		info.title = TextUtils.isEmpty(dt.port) ? dt.host : dt.host + ":" + dt.port;
		info.subtitle = dt.time;
		return info;
	}

	/** The play link of quality ft: "<rid>?ft=<ft>&platform=..&type=..", or null. */
	public String getPlayString(int ft) {
		Item item = getItem(ft);
		if (item == null) return null;
		String link = item.rid + "?ft=" + ft + "&platform=" + DataCommon.platform;
		if (!TextUtils.isEmpty(type)) {
			link += "&type=" + type;
		}
		return link;
	}

	/** The http address of quality ft on its stream host (".m3u8" for HLS), or null. */
	public String getPlayUrl(int ft, boolean isHls) {
		Item item = getItem(ft);
		Dt dt = getDt(ft);
		if (item == null || item.rid == null || dt == null || dt.host == null) return null;
		String rid = isHls ? item.rid.replaceFirst("\\.mp4", ".m3u8") : item.rid;
		String url = "http://" + dt.host + (TextUtils.isEmpty(dt.port) ? "" : ":" + dt.port) + "/" + rid
				+ "?w=1&platform=" + DataCommon.platform + "&ft=" + ft;
		if (!TextUtils.isEmpty(dt.key)) {
			url += "&k=" + dt.key;
		}
		if (!TextUtils.isEmpty(type)) {
			url += "&type=" + type;
		}
		return url;
	}

	/** The "type" of a play request: the client, then ".vip" for a VIP user, ".download" for a download, ".live" for live. */
	public static String buildType(String client, boolean isDownload, boolean isVip, boolean isLive) {
		String type = client;
		if (isDownload) type += ".download";
		if (isVip) type += ".vip";
		if (isLive) type += ".live";
		return type;
	}

	/** The player's kind ("ppType") of a play request: the same form as buildType. */
	public static String buildPpType(String client, boolean isDownload, boolean isVip, boolean isLive) {
		return buildType(client, isDownload, isVip, isLive);
	}

	/** The player key of this app and its user for the media SDK. */
	public static String getPpType(Context context) {
		return buildPpType("phone.android", false, AccountPreferences.isVip(context), false);
	}
}
