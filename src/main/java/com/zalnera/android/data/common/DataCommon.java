package com.zalnera.android.data.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.util.LogUtils;

import java.net.URLEncoder;

/**
 * 数据公共参数: the platform the app runs as, the server addresses and the parameters every request carries.
 * URL getters end in a query ("...?..."), so callers append "&k=v".
 */
public class DataCommon {

	/**
	 * 平台; toString() is the "platform" query value.
	 */
	public enum PLATFORM {
		ANDROID_PHONE, ANDROID3, IPHONE3, ANDROID_PAD, ANDROID_TV, ANDROID_TV3, SILVERLIGHT, HONEY, PPBOX, IPAD, IPHONE1, IPHONE2, IPHONE4;

		@Override
		public String toString() {
			return name().toLowerCase();
		}
	}

	public static PLATFORM platform = PLATFORM.ANDROID_PHONE;

	public static boolean IS_ENABLE_NET_WARNING = false;
	public static int apiVersion = 2;
	public static int tagApiVersion = 2;

	public static final String URL_SUFFIX = "&ver=" + apiVersion;
	public static String urlSuffix = URL_SUFFIX;
	public static String commonParams = buildCommonParams();
	public static String appStoreParam = buildAppStoreParam();

	private static final String DOMAIN_EPG = "epg.api.video.example";
	private static final String APP_STORE = "http://static.g.video.example/game/ppstore/";

	public static void changePlatform(PLATFORM newPlatform) {
		platform = newPlatform;
		commonParams = buildCommonParams();
		appStoreParam = buildAppStoreParam();
	}

	private static String buildCommonParams() {
		return "&platform=" + platform + URL_SUFFIX;
	}

	private static String buildAppStoreParam() {
		return "platform=" + platform;
	}

	// ---- hosts

	public static String getDomainEPG(Context context) {
		return DOMAIN_EPG;
	}

	public static String getDomainEPGHost(Context context) {
		return getDomainEPG(context);
	}

	private static String epg(Context context, String api) {
		return "http://" + getDomainEPG(context) + "/" + api + "?platform=" + platform;
	}

	public static String getCatalogUrl(Context context) {
		return epg(context, "catalog.api");
	}

	public static String getChannelListUrl(Context context) {
		return epg(context, "list.api");
	}

	public static String getChannelListDetailUrl(Context context) {
		return epg(context, "listdetail.api");
	}

	public static String getChannelTypeUrl(Context context) {
		return epg(context, "types.api");
	}

	public static String getChannelUrl(Context context) {
		return epg(context, "channel.api");
	}

	public static String getNavUrl(Context context) {
		return epg(context, "nav.api");
	}

	public static String getListUrl(Context context) {
		return epg(context, "filter.api");
	}

	public static String getRecommendNavUrl(Context context) {
		return epg(context, "recommend_nav.api");
	}

	public static String getCoverRecommendNavUrl(Context context) {
		return epg(context, "cover_nav.api");
	}

	public static String getSearchUrl(Context context) {
		return epg(context, "search.api");
	}

	public static String getStringSearchUrl(Context context) {
		return epg(context, "search_string.api");
	}

	public static String getFirstCharSearchUrl(Context context) {
		return epg(context, "search_firstchar.api");
	}

	public static String getSearchHotWordsUrl(Context context) {
		return epg(context, "hotwords.api");
	}

	public static String getVIPCoverUrl(Context context) {
		return epg(context, "vip_cover.api");
	}

	public static String getVIPRecomUrl(Context context) {
		return epg(context, "vip_recommend.api");
	}

	public static String getVipRecommendUrl(Context context) {
		return epg(context, "vip_recommend_list.api");
	}

	/** 封面 (big posters); useConlen only changes the query the handler appends */
	public static String getCoverUrl(Context context, boolean useConlen) {
		return epg(context, "cover.api");
	}

	/** 海报 (posters) */
	public static String getPosterUrl(Context context) {
		return epg(context, "poster.api");
	}

	/** CMS 模块 (page modules of a location) */
	public static String getCMSModuleUrl(Context context) {
		return epg(context, "cms/modules.api") + getExtraParams(context);
	}

	public static String getAppStoreBundled(String type, PLATFORM plt) {
		return APP_STORE + "bundled.xml?type=" + type + "&platform=" + plt;
	}

	public static String getAppStoreCatelog(PLATFORM plt) {
		return APP_STORE + "catalog.xml?platform=" + plt;
	}

	public static String getAppStoreCatalogUrl(String param) {
		return APP_STORE + "update_catalog.xml?" + param;
	}

	public static String getAppStoreUpdateUrl(String pid, String param) {
		return APP_STORE + "update.xml?pid=" + pid + "&" + param;
	}

	// ---- transforms

	/** A full address or an EPG host (or IP) gives the address of the virtual channel api, ready for its query "k=v&..." (VirtualChannelHandler appends it as it is). */
	public static String getVirtualChannelPath(String url) {
		if (TextUtils.isEmpty(url) || url.contains("?")) {
			return url;
		}
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url + "/virtual.api";
		}
		return url + "?platform=" + platform + "&";
	}

	/** Makes a relative or host-only address absolute and ready for "&k=v". */
	public static String formatUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		return url.contains("?") ? url : url + "?platform=" + platform;
	}

	/** A play host (or full address) gives the play api address, with the base parameters. */
	public static String buildUrl(Context context, String url) {
		if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url + "/boxplay.api";
		}
		return appendBaseParams(context, url);
	}

	public static String appendBaseParams(Context context, String url) {
		if (url == null) {
			return null;
		}
		return url + (url.contains("?") ? "&" : "?") + "platform=" + platform + URL_SUFFIX;
	}

	public static String addDeviceIdParams(String url, String deviceId) {
		if (TextUtils.isEmpty(deviceId)) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + "deviceid=" + URLEncoder.encode(deviceId);
	}

	/** bip 统计参数: device and version of the sender */
	public static String addBipParam(Context context) {
		return "&deviceid=" + getDeviceId(context, true) + "&appver=" + getVersionName(context) + "&platform=" + platform;
	}

	// ---- parameters

	public static String getUrlSuffix(Context context) {
		return urlSuffix + getExtraParams(context);
	}

	public static String getCommonParams(Context context) {
		return commonParams + getExtraParams(context);
	}

	/** The app's id and version; nothing when no context is known yet. */
	public static String getExtraParams(Context context) {
		if (context == null) {
			return "";
		}
		return "&appplt=aph&appid=" + context.getPackageName() + "&appver=" + getVersionName(context);
	}

	// ---- identity

	public static String getDeviceId(Context context) {
		return getDeviceId(context, false);
	}

	/** The app's device id (one for the app's life); encode gives it URL-encoded. */
	public static String getDeviceId(Context context, boolean encode) {
		String id = UUIDDatabaseHelper.getInstance(context).getUUID();
		return encode && id != null ? URLEncoder.encode(id) : id;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getVersion(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			return null;
		}
	}
}
