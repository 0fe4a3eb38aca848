/*
 * Collects the app's network data calls behind one service. Most public methods put request values
 * into a Bundle, a query string or a param object, pass them to a handler, parser or HttpUtils
 * call, and return the parsed model. Many of them log and return null when anything throws.
 * Play-address and EPG lookups walk an ordered list of hosts, add a Host header when a host is a
 * bare IPv4 address, and stop at the first usable answer; some of them record the working host
 * through ConfigUtil. Tracking addresses for app and game recommendations are rewritten by
 * getAppRecomEncryptedUrl, and some are reported at once through appRecomDataSendBip. Apart from
 * the application context each instance holds, the only shared state is the static releaseChannel;
 * login state, username, token and VIP flag are read from AccountPreferences on every call.
 */
package com.zalnera.android.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.zalnera.android.download.wifi.settings.WifiDownloadSettings;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.common.DevicePlatform;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.handler.AppCategoryHandler;
import com.zalnera.android.data.handler.AppDetailHandler;
import com.zalnera.android.data.handler.CatalogListHandler;
import com.zalnera.android.data.handler.ChannelCategoryHandler;
import com.zalnera.android.data.handler.ChannelInfoDetailXmlHandler;
import com.zalnera.android.data.handler.ChannelListDetailHandler;
import com.zalnera.android.data.handler.ChannelTypesHandler;
import com.zalnera.android.data.handler.CmsRecommendNavHandler;
import com.zalnera.android.data.handler.CoverByRecIdHandler;
import com.zalnera.android.data.handler.CoverListHandler;
import com.zalnera.android.data.handler.CoverRecommendNavHandler;
import com.zalnera.android.data.handler.CreateOrderHandler;
import com.zalnera.android.data.handler.DataMiningSender;
import com.zalnera.android.data.handler.DetailFeatureHandler;
import com.zalnera.android.data.handler.EpgChannelHandler;
import com.zalnera.android.data.handler.EpisodeIntroHandler;
import com.zalnera.android.data.handler.GameConfigParser;
import com.zalnera.android.data.handler.GameGalleryHandler;
import com.zalnera.android.data.handler.GameListSortHandler;
import com.zalnera.android.data.handler.GameRecommendDetailHandler;
import com.zalnera.android.data.handler.GameRecommendItemsHandler;
import com.zalnera.android.data.handler.HtcVideoDetailHandler;
import com.zalnera.android.data.handler.JiJianChannelHandler;
import com.zalnera.android.data.handler.ListHandler;
import com.zalnera.android.data.handler.LiveListHandler;
import com.zalnera.android.data.handler.LiveListXmlHandler;
import com.zalnera.android.data.handler.LiveParadeHandler;
import com.zalnera.android.data.handler.LoginNameExistHandler;
import com.zalnera.android.data.handler.MtbuMsgHandler;
import com.zalnera.android.data.handler.MtbuTvListHandler;
import com.zalnera.android.data.handler.OnlineDataMiningHandler;
import com.zalnera.android.data.handler.P2PStartTypeHandler;
import com.zalnera.android.data.handler.PageChannelInfosHandler;
import com.zalnera.android.data.handler.PlayWithHostHandler;
import com.zalnera.android.data.handler.PriceListHandler;
import com.zalnera.android.data.handler.RecommendItemsHandler;
import com.zalnera.android.data.handler.RecommendNavHandler;
import com.zalnera.android.data.handler.ResetPwdHandler;
import com.zalnera.android.data.handler.SearchHotWordsHandler;
import com.zalnera.android.data.handler.SearchLiveHandler;
import com.zalnera.android.data.handler.SectionHandler;
import com.zalnera.android.data.handler.SectionListHandler;
import com.zalnera.android.data.handler.ShenHuaPageChannelHandler;
import com.zalnera.android.data.handler.SubstitutionPayHandler;
import com.zalnera.android.data.handler.TagInfoHandler;
import com.zalnera.android.data.handler.TipApiHandler;
import com.zalnera.android.data.handler.TipNumHandler;
import com.zalnera.android.data.handler.TopicListHandler;
import com.zalnera.android.data.handler.TvBigPosterHandler;
import com.zalnera.android.data.handler.TvPageChannelInfosHandler;
import com.zalnera.android.data.handler.TvPosterHandler;
import com.zalnera.android.data.handler.TvRecommendNavigatorHandler;
import com.zalnera.android.data.handler.VideoDetailXmlHandler;
import com.zalnera.android.data.handler.VipCoverHandler;
import com.zalnera.android.data.handler.VipRecommendHandler;
import com.zalnera.android.data.handler.VirtualChannelHandler;
import com.zalnera.android.data.handler.vip.ChannelSectionsRequest;
import com.zalnera.android.data.handler.dip.DipChannelDetailRequest;
import com.zalnera.android.data.handler.vip.MultiChannelInfoRequest;
import com.zalnera.android.data.handler.vip.OrderCreateRequest;
import com.zalnera.android.data.handler.task.DoTaskParser;
import com.zalnera.android.data.handler.task.GetRewardParser;
import com.zalnera.android.data.handler.task.TaskListParser;
import com.zalnera.android.data.sports.handler.NewsListHandler;
import com.zalnera.android.data.passport.BaseRequest;
import com.zalnera.android.data.passport.MessageCountParser;
import com.zalnera.android.data.passport.PrivilegeItem;
import com.zalnera.android.data.passport.SignedVipRequest;
import com.zalnera.android.data.passport.UserCreditService;
import com.zalnera.android.data.passport.VipInfoFetcher;
import com.zalnera.android.data.passport.VipResult;
import com.zalnera.android.data.model.AppCategory;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.data.model.CacheTypeInfo;
import com.zalnera.android.data.model.Catalog;
import com.zalnera.android.data.model.Catalog$Param;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.data.model.ChannelDetailInfo;
import com.zalnera.android.data.model.ChannelInfo.CHANNEL_FILTER_FLAG;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.ChannelList;
import com.zalnera.android.data.model.ContentGroup;
import com.zalnera.android.data.model.EpisodeIntro;
import com.zalnera.android.data.model.DetailFeature.FeatureParam;
import com.zalnera.android.data.model.GameGalleryItem;
import com.zalnera.android.data.model.GameRecommShow;
import com.zalnera.android.data.model.GameValue;
import com.zalnera.android.data.model.GameConfig;
import com.zalnera.android.data.model.GameRecommendDetail;
import com.zalnera.android.data.model.GameRecommendItem;
import com.zalnera.android.data.model.GameListSortItem;
import com.zalnera.android.data.model.SearchHotWords;
import com.zalnera.android.data.model.HTCVideoDetail;
import com.zalnera.android.data.model.LiveChannelList;
import com.zalnera.android.data.model.LiveList;
import com.zalnera.android.data.model.LiveParade;
import com.zalnera.android.data.model.LiveListParams;
import com.zalnera.android.data.model.LoginNameResult;
import com.zalnera.android.data.model.ModuleResult;
import com.zalnera.android.data.model.MtbuMsg;
import com.zalnera.android.data.model.MtbuTVList;
import com.zalnera.android.data.model.OrderResult;
import com.zalnera.android.data.model.P2PStartType;
import com.zalnera.android.data.model.PriceList;
import com.zalnera.android.data.model.RecommendItem2;
import com.zalnera.android.data.model.RegisterResult;
import com.zalnera.android.data.model.ChannelInfo.SEARCH_TYPE;
import com.zalnera.android.data.model.ChannelInfo.CHANNEL_SORT;
import com.zalnera.android.data.model.TagInfo;
import com.zalnera.android.data.model.TipInfo;
import com.zalnera.android.data.model.TitbitData;
import com.zalnera.android.data.model.Topic;
import com.zalnera.android.data.model.Poster;
import com.zalnera.android.data.model.TVRecommendNavigator;
import com.zalnera.android.data.model.VipCoverItem;
import com.zalnera.android.data.model.VirtualChannelResult;
import com.zalnera.android.data.model.credit.SignRequestFactory;
import com.zalnera.android.data.model.player.ChannelSectionsResult;
import com.zalnera.android.data.model.dip.DipOrderResult;
import com.zalnera.android.data.model.player.MultiChannelResult;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.android.data.model.player.StreamInfo;
import com.zalnera.android.data.model.page.PageParser;
import com.zalnera.android.data.model.page.PageResult;
import com.zalnera.android.data.model.param.PageChannelInfosParam;
import com.zalnera.android.data.model.param.CoverListParams;
import com.zalnera.android.data.model.param.EpisodeRequest;
import com.zalnera.android.data.model.param.SearchHotWordsParam;
import com.zalnera.android.data.model.LiveListQuery;
import com.zalnera.android.data.model.param.SearchLiveParam;
import com.zalnera.android.data.model.param.ShenHuaPageChannelInfosParam;
import com.zalnera.android.data.model.param.TopicParam;
import com.zalnera.android.data.model.param.TVCoverParam;
import com.zalnera.android.data.model.param.TVPosterParam;
import com.zalnera.android.data.model.param.TVRecommendNavigatorParam;
import com.zalnera.android.data.model.resertpwd.ResertPwdParams;
import com.zalnera.android.data.model.resertpwd.ResertPwdResult;
import com.zalnera.android.data.model.section.SectionInfo;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.data.model.section.SectionRequest;
import com.zalnera.android.data.model.section.SectionResult;
import com.zalnera.android.data.model.shenhua.ShenHuaPageChannelInfos;
import com.zalnera.android.data.model.task.DoTaskRequest;
import com.zalnera.android.data.model.task.DoTaskResponse;
import com.zalnera.android.data.model.task.RewardRequest;
import com.zalnera.android.data.model.task.RewardResponse;
import com.zalnera.android.data.model.task.TaskInfoRequest;
import com.zalnera.android.data.model.task.TaskInfoResponse;
import com.zalnera.android.data.model.base.api.result.CodeResult;
import com.zalnera.android.data.achievement.Achievement;
import com.zalnera.android.data.achievement.AchievementParser;
import com.zalnera.android.data.achievement.CloudPlayRequest;
import com.zalnera.android.data.achievement.FavoriteDataParser;
import com.zalnera.android.data.achievement.FavoriteList;
import com.zalnera.android.data.achievement.FavoriteRequest;
import com.zalnera.android.data.achievement.FollowStatus;
import com.zalnera.android.data.achievement.FollowStatusParser;
import com.zalnera.android.data.achievement.PostDetailRequest;
import com.zalnera.android.data.achievement.PostPageRequest;
import com.zalnera.android.data.achievement.ShareDataParser;
import com.zalnera.android.data.achievement.ShareListResponse;
import com.zalnera.android.data.achievement.ShareResponseParser;
import com.zalnera.android.data.achievement.SimpleResponse;
import com.zalnera.android.data.achievement.TribeCategory;
import com.zalnera.android.data.achievement.TribeMedal;
import com.zalnera.android.data.achievement.TribeSection;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.LocalCacheManager;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.MD5;
import com.zalnera.android.util.PackageUtils;
import com.zalnera.android.util.ThreeDESUtil;
import com.zalnera.vas.crypto.EncryptType;
import com.zalnera.vas.crypto.ParamEncryptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.codec.Charsets;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * 数据服务
 * 		数据相关操作
 */
public class DataService {
	
	/**
	 * Static, so one value is shared by every instance; it stays empty until setReleaseChannel
	 * runs. getAppRecomEncryptedUrl appends it as "ccid" only when it is non-empty, while
	 * getModuleLists and getLocalData always append it as "channel", so an unset value sends
	 * "channel=" with nothing after it.
	 */
	private static String releaseChannel = "";

	/**
	 * Application context taken in get(); every preference, config and handler call in the
	 * instance methods uses it.
	 */
	private final Context context;

	/**
	 * Private, so callers must go through get() or getInstance(), which pass the application
	 * context.
	 */
	private DataService(Context context) {
		this.context = context;
	}

	/**
	 * Although synchronized, this builds a fresh instance on every call rather than caching one.
	 * It stores getApplicationContext() so that an Activity passed in is not kept alive by the
	 * service.
	 */
	public static synchronized DataService get(Context context) {
		return new DataService(context.getApplicationContext());
	}

	/**
	 * Same as get(); it exists only as a second entry point.
	 */
	public static DataService getInstance(Context context) {
		return get(context);
	}

	/**
	 * Queries one EPG host for a channel, keeps only the sites that filterBySiteIds allows, and
	 * then adjusts defaultSiteId so it points to a site that is still in the list. Any exception
	 * is logged, and channelInfo is returned as it was when the exception was thrown; it is null
	 * if execute itself threw. getChannelDetailByVid treats a null result as a reason to try the
	 * next host.
	 */
	private ChannelInfo2 requestEpgChannel(String vid, String domain, Bundle params) {
		EpgChannelHandler epgChannelHandler = new EpgChannelHandler(context, vid, domain, params);
		ChannelInfo2 channelInfo = null;
		try {
			channelInfo = epgChannelHandler.execute();
			if (channelInfo != null && channelInfo.isValid()) {
				channelInfo.siteList = filterBySiteIds(channelInfo.getSiteList(), context);
				// A zero default is first replaced by the id of the first filtered site.
				if (channelInfo.defaultSiteId == 0) {
					channelInfo.defaultSiteId = channelInfo.siteList.get(0).siteId;
				}
				// A non-zero default is kept only if a filtered site carries that id; otherwise it
				// becomes the first site's id. For example, sites 5 and 8 with default 9 give 5.
				// An empty list resets the default to 0.
				if (channelInfo.defaultSiteId != 0 ) {
					if(channelInfo.siteList.size() == 0){
						channelInfo.defaultSiteId = 0;
					}else{
						boolean flg = false;
						for (ChannelDetail item : channelInfo.siteList) {
							if (channelInfo.defaultSiteId == item.siteId) {
								flg = true;
								break;
							}
						}
						if (flg == false) {
							channelInfo.defaultSiteId = channelInfo.siteList.get(0).siteId;
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		return channelInfo;
	}

	/**
	 * One attempt against a single EPG host for virtual-channel data. Failures are logged and give
	 * null, which getVirtualChannel reads as a signal to move to the next host. Sites in a
	 * successful result pass through the same filterBySiteIds filter as channel details.
	 */
	private static VirtualChannelResult requestVirtualChannel(Context context, String epgHost, Bundle headers, Bundle params) {
		VirtualChannelHandler hander = new VirtualChannelHandler(epgHost, headers, params);
		VirtualChannelResult result = null;
		try {
			result = hander.execute();
			if (result != null) {
				result.sites = filterBySiteIds(result.sites, context);
			}
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		return result;
	}
	
	/**
	 * One play-address request through VideoDetailXmlHandler against playHost, with an optional
	 * Host header. Failures are turned into a BoxPlayResult with an error code: "101" when the
	 * host cannot be resolved, "106" for XML parser setup or SAX parsing errors, and "102" for
	 * anything else. requestBoxPlayAcrossHosts treats only "101" and "102" as reasons to try the
	 * next host.
	 */
	private static BoxPlayResult requestEpgPlay(Context context, Bundle params, String playHost, Bundle headers, int isBox) {
		BoxPlayResult result;
		try {
			result = new VideoDetailXmlHandler(context, params, playHost, headers, isBox).execute();
			// A reply with no error code is still marked "100" when playInfo is missing, when its
			// streamType is neither "3" nor "4", when type "3" has missing or empty streamInfo
			// items, or when type "4" has missing or empty liveInfo streams. Only a "3" or "4"
			// reply that carries streams passes untouched.
			if (result != null && TextUtils.isEmpty(result.errorCode) &&
					(result.playInfo == null || !"3".equals(result.playInfo.streamType) && !"4".equals(result.playInfo.streamType) ||
							"3".equals(result.playInfo.streamType) && (result.playInfo.streamInfo == null || result.playInfo.streamInfo.items.isEmpty()) ||
							"4".equals(result.playInfo.streamType) && (result.playInfo.liveInfo == null || result.playInfo.liveInfo.streams.isEmpty()))) {
				result.errorCode = "100";
			}
		} catch (UnknownHostException e) {
			LogUtils.error(e.toString(), e);
			result = new BoxPlayResult();
			result.errorCode = "101";
		} catch (ParserConfigurationException e) {
			LogUtils.error(e.toString(), e);
			result = new BoxPlayResult();
			result.errorCode = "106";
		} catch (SAXException e) {
			LogUtils.error(e.toString(), e);
			result = new BoxPlayResult();
			result.errorCode = "106";
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			result = new BoxPlayResult();
			result.errorCode = "102";
		}
		return result;
	}
	
	/**
	 * Does the same job as requestEpgPlay through PlayWithHostHandler, with vid passed separately
	 * from the parameter bundle. Only two failure codes are produced here: "101" for an unresolved
	 * host and "102" for every other exception. getBoxPlay2ForCloud uses both codes as the signal
	 * to try its next host.
	 */
	private static BoxPlayResult requestPlayWithHost(String vid, Context context, Bundle headers, String playHost, Bundle headers2, int isBox) {
		BoxPlayResult result;
		try {
			PlayWithHostHandler plh = new PlayWithHostHandler(context, vid, headers, playHost, headers2, isBox);
			result = plh.execute();
			if (result != null && TextUtils.isEmpty(result.errorCode) &&
					(result.playInfo == null || !"3".equals(result.playInfo.streamType) && !"4".equals(result.playInfo.streamType) ||
							"3".equals(result.playInfo.streamType) && (result.playInfo.streamInfo == null || result.playInfo.streamInfo.items.isEmpty()) ||
							"4".equals(result.playInfo.streamType) && (result.playInfo.liveInfo == null || result.playInfo.liveInfo.streams.isEmpty()))) {
				result.errorCode = "100";
			}
		} catch (UnknownHostException e) {
			LogUtils.error(e.toString(), e);
			result = new BoxPlayResult();
			result.errorCode = "101";
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			result = new BoxPlayResult();
			result.errorCode = "102";
		}
		return result;
	}

	/**
	 * Builds the play request parameters once and tries each configured play host in order. It
	 * returns the first result whose error code is not "101" or "102", and null when every host
	 * fails that way.
	 */
	private BoxPlayResult requestBoxPlayAcrossHosts(String vid, String type, String vvid, String platform, boolean content,
			boolean open, String differentK) {
		Bundle params = new Bundle();
		params.putString("id", vid);
		params.putString("platform", platform);
		// The login token is sent only when one is stored; an anonymous request has no "token"
		// key.
		if (!TextUtils.isEmpty(AccountPreferences.getLoginToken(context))) {
			params.putString("token", AccountPreferences.getLoginToken(context));
		}
		// The ANDROID_TV3 platform sends "version=3", and every other platform sends "ver=1", so
		// the two keys never appear together.
		if(platform.equals(DevicePlatform.ANDROID_TV3.toString())){
			params.putString("version", "3");
		} else {
			params.putString("ver", "1");
		}
		// The three gslb-related keys go in only when both vvid and type are non-empty; if either
		// is missing, none of them is sent.
		if (!TextUtils.isEmpty(vvid) && !TextUtils.isEmpty(type)) {
			params.putString("gslbversion", "2");
			params.putString("type", type);
			params.putString("vvid", vvid);
		}
		// Produces for example "userType=1" for a logged-in VIP and "userType=0" otherwise, as
		// worked out by getUserType.
		params.putString("param", "userType=" + getUserType());
		if (content) {
			params.putString("content", "need_drag");
		}
		if (open) {
			params.putString("open", "1");
		}
		params.putString("sv", getLocalVersionName(context));
		if (!TextUtils.isEmpty(differentK)) {
			params.putString("k_ver", differentK);
		}
		if (AccountPreferences.getLogin(context)) {
			params.putString("username", AccountPreferences.getUsername(context));
		}
		// Uses the hosts from ConfigUtil, or three built-in hosts when the config gives none or
		// its first entry is empty. A list whose first entry is set but whose later entries are
		// empty is kept, and empty entries are skipped in the loop.
		String[] playHosts = ConfigUtil.getPlayUrls(context);
		if (playHosts == null || playHosts.length == 0 || TextUtils.isEmpty(playHosts[0])) {
			playHosts = new String[]{"play.api.video.example", "play.api.webcdn.video.example", "203.0.113.10"};
		}
		boolean isBox = false;
		// One header bundle carrying the play Host name is shared by every IP host in the loop;
		// domain hosts get null instead.
		Bundle headers2 = new Bundle();
		headers2.putString("host", "play.api.video.example");
		for (String playHost : playHosts) {
			if (!TextUtils.isEmpty(playHost)) {
				isBox = false;
				// isBox only chooses whether the Host header is sent; the last argument to
				// requestEpgPlay is 5 in every case.
				if (isIp(playHost)) {
					isBox = true;
				}
				BoxPlayResult result = requestEpgPlay(
						context, params, playHost, isBox? headers2 : null, 5);
				// Only "101" and "102" move the loop on. A "100" (no usable stream) or "106"
				// (parse error) result is returned at once as final. When all hosts fail, the last
				// failed result is dropped and null is returned.
				if (result != null && !"101".equals(result.errorCode) && !"102".equals(result.errorCode)) {
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Reports "1" only when the user is both logged in and marked VIP; a logged-in non-VIP or an
	 * anonymous user gets "0".
	 */
	private String getUserType() {
		return AccountPreferences.getLogin(context) && AccountPreferences.isVip(context) ? "1" : "0";
	}

	/**
	 * Keeps a site when its siteId equals any configured site id (parsed with ParseUtil.parseInt)
	 * and its siteType is not "4". Null entries are dropped, the input order is kept, and the
	 * break adds each site at most once. When no ids are configured the result is an empty list,
	 * so every site is removed. For example, ids "3" and "7" with sites 3, 5 and 7 give sites 3
	 * and 7.
	 */
	private static ArrayList<ChannelDetail> filterBySiteIds(ArrayList<ChannelDetail> result, Context context) {
		ArrayList<ChannelDetail> filterResult = new ArrayList<ChannelDetail>();
		String[] siteids = ConfigUtil.getAvailableSiteId(context);
		if (siteids != null && siteids.length > 0) {
			for (ChannelDetail channel : result) {
				for (int i = 0; i < siteids.length; i++) {
					if (channel != null && channel.siteId == ParseUtil.parseInt(siteids[i])
							&& !"4".equals(channel.siteType)) {
						filterResult.add(channel);
						break;
					}
				}
			}
		}
		return filterResult;
	}

	/**
	 * Acts only on a result whose state is "True", compared without case. The bip address is
	 * rewritten and sent straight away. Each item's five tracking addresses are rewritten in place
	 * but not sent here, so they can be reported later when the matching event happens.
	 */
	private void encryptAppRecomUrls(com.zalnera.android.data.model.AppListResult result) {
		if (result != null && "True".equalsIgnoreCase(result.state)) {
			if (result.bipInfo != null) {
				String url = getAppRecomEncryptedUrl(result.bipInfo.url);
				result.bipInfo.url = url;
				appRecomDataSendBip(url);
			}

			if (result.items != null && !result.items.isEmpty()) {
				ArrayList<com.zalnera.android.data.model.AppItem> list = result.items;
				for (int i = 0, n = list.size(); i < n; i++) {
					com.zalnera.android.data.model.AppItem item = list.get(i);
					item.clickTrackUrl = getAppRecomEncryptedUrl(item.clickTrackUrl);
					item.downloadTrackUrl = getAppRecomEncryptedUrl(item.downloadTrackUrl);
					item.installTrackUrl = getAppRecomEncryptedUrl(item.installTrackUrl);
					item.showTrackUrl = getAppRecomEncryptedUrl(item.showTrackUrl);
					item.startTrackUrl = getAppRecomEncryptedUrl(item.startTrackUrl);
				}
			}
		}
	}
	
	/**
	 * 将记录发送到BIP
	 *
	 * @param url
	 */
	public static void appRecomDataSendBip(String url) {
		// Starts a new BipSendThread for every call so the caller does not wait on the network.
		// The address is handed over unchanged, including a null returned by
		// getAppRecomEncryptedUrl.
		new BipSendThread(url).start();
	}
	
	/**
	 * 生成应用点击统计地址
	 */
	public static String getAppClickCountUrl(Context context,
											 String key,
											 String value,
											 String lid,
											 String sid) {
		// Builds a click statistics address as the fixed base followed by the query that
		// HttpUtils.generateQuery makes from seven values: OS release, app version, key as
		// "channel", value as "platform", device model, list id and soft id. It returns null only
		// when building throws.
		String url = null;
		try {
			Bundle params = new Bundle();
			params.putString("osv", Build.VERSION.RELEASE);
			params.putString("sv", getLocalVersionName(context));
			params.putString("channel", key);
			params.putString("platform", value);
			params.putString("device", Build.MODEL);
			params.putString("listid", lid);
			params.putString("softid", sid);

			if (params != null && !params.isEmpty()) {
				StringBuffer buffer = new StringBuffer();
				String baseUrl = "http://android.config.stats.example/click?";
				buffer.append(baseUrl);
				buffer.append(HttpUtils.generateQuery(params));
				url = buffer.toString().trim();
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return url;
	}

	/**
	 * Fetches the game config through GameConfigParser; any exception is logged and turns into
	 * null.
	 */
	public static GameConfig getGameConfig() {
		GameConfig gameConfig;
		try {
			gameConfig = new GameConfigParser().execute();
		} catch (Exception e) {
			LogUtils.error("" + e);
			gameConfig = null;
		}
		return gameConfig;
	}
	
	/**
	 * Same value as getLocalVersionName; kept as a separately named accessor.
	 */
	public static String getAppVersion(Context context) {
		return getLocalVersionName(context);
	}

	/**
	 * Another name for getLocalVersionName, for callers that send the version as "sv".
	 */
	public static String getSv(Context context) {
		return getLocalVersionName(context);
	}

	/**
	 * 统计地址上报 (app install and update statistics); an empty address sends nothing.
	 */
	public static void reportUrl(String url) {
		// Sends a blocking GET to the given address and ignores the reply. A null or empty address
		// sends nothing, and errors are only logged.
		if (!TextUtils.isEmpty(url)) {
			try {
				HttpUtils.httpGet(url, null);
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}
		}
	}

	/** 获取当前版本号 */
	public static String getLocalVersionName(Context context) {
		// Reads versionName from the PackageManager. A null context or a NameNotFoundException
		// gives "" instead of throwing.
		String version = "";
		try {
			version = context == null ? "" : context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.error(e.toString(), e);
		}
		return version;
	}

	/**
	 * 电影热评
	 * @param vid
	 */
	public static String getPPTVMovieHotReviewResponse(String vid) {
		// Prefixes the id with "video_", so vid "123" is sent as "video_123", with an empty "cb"
		// and type "1". The raw reply body is returned, and there is no try block here. The query
		// is logged at error level.
		Bundle params = new Bundle();
		params.putString("id", "video_" + vid);
		params.putString("cb", "");
		params.putString("type", "1");
		String paramsString = HttpUtils.generateQuery(params);
		LogUtils.error("params:" + paramsString);
		return HttpUtils.httpGet("http://comment.video.example/api/v1/hot.json", paramsString).getData();
	}

	/**
	 * 电影用户评论
	 * @param vid
	 * @param page
	 */
	public static String getPPTVMovieReviewResponse(String vid, int page) {
		// Requests page "pg" with ten reviews per page ("ps"), using the same "video_" id prefix
		// as the hot-review call. The page number is turned into a string, so page 2 becomes "2".
		Bundle params = new Bundle();
		params.putString("ids", "video_" + vid);
		params.putString("tm", "0");
		params.putString("pg", "" + page);
		params.putString("ps", "10");
		params.putString("cb", "");
		params.putString("type", "1");
		String paramsString = HttpUtils.generateQuery(params);
		LogUtils.error("params:" + paramsString);
		return HttpUtils.httpGet("http://comment.video.example/api/v1/show.json", paramsString).getData();
	}

	/**
	 * Returns the shared static channel id, which is "" until setReleaseChannel is called.
	 */
	public static String getReleaseChannel() {
		return releaseChannel;
	}
	
	/**
	 * 获取虚拟频道数据
	 * @param context
	 * @param infoid
	 * @param pagesize
	 * @param nowpage
	 * @param platform
	 */
	public static VirtualChannelResult getVirtualChannel(Context context, String infoid,
												   String pagesize, String nowpage,
												   String platform) {
		// Uses site id "0" for the generic lookup.
		return getVirtualChannel(context, infoid, pagesize, nowpage, platform, "0");
	}

	/**
	 * 根据指定siteid获取指定虚拟频道数据
	 */
	public static VirtualChannelResult getVirtualChannel(Context context, String infoid,
														 String pagesize, String nowpage,
														 String platform,
														 String siteid) {
		// Tries up to three EPG hosts in stages. Stage one is the host remembered by ConfigUtil,
		// stage two is the default EPG domain, and stage three is the configured failover host.
		// The stages that run depend on the kind of host remembered, and a host that answers is
		// saved as the next first choice.
		Bundle params = new Bundle();
		params.putString("infoid", infoid);
		params.putString("pagesize", pagesize);
		params.putString("nowpage", nowpage);
		params.putString("platform", platform);
		params.putString("siteid", siteid);

		String epg = null;
		boolean isIP = false;
		int epgType = 0;

		//首先尝试用本地的epg地址
		epg = ConfigUtil.getEPGFirst(context);
		// Stage one. epgType records what was remembered: 1 for an IP, 2 for a domain name, and it
		// stays 0 when nothing was stored.
		if (!TextUtils.isEmpty(epg)) {
			isIP = isIp(epg);
			Bundle headers = null;
			// A bare IP cannot carry the virtual host name, so the EPG domain is sent as the Host
			// header.
			if (isIP) {
				epgType = 1;
				headers = new Bundle();
				headers.putString("host", DataCommon.getDomainEPG(context));
			} else {
				epgType = 2;
			}
			VirtualChannelResult result = requestVirtualChannel(
					context, epg, headers, params);
			// Success saves the host again, and failure clears it, so the next call skips stage
			// one until some other host succeeds.
			if (result != null) {
				ConfigUtil.setEPGFirst(context, epg);
				return result;
			} else {
				ConfigUtil.setEPGFirst(context, "");
			}
		}

		//其次尝试用默认域名的地址
		if (epgType != 2) {
			epg = DataCommon.getDomainEPG(context);
			VirtualChannelResult result = requestVirtualChannel(
					context, epg, null, params);
			if (result != null) {
				ConfigUtil.setEPGFirst(context, epg);
				return result;
			}
		}

		//如果第二步请求失败，尝试云端配置的備用地址
		VirtualChannelResult result = null;
		// Stage three uses the failover host from config, or a built-in IP when none is set, with
		// the EPG Host header for IPs. Success is saved as the first choice. Otherwise result is
		// still null and is returned.
		if (epgType != 1) {
			epg = ConfigUtil.getEPGFailover(context);
			if (TextUtils.isEmpty(epg)) {
				epg = "203.0.113.11";
			}
			isIP = isIp(epg);
			Bundle headers = null;
			if (isIP) {
				headers = new Bundle();
				headers.putString("host", DataCommon.getDomainEPG(context));
			}
			result = requestVirtualChannel(
					context, epg, headers, params);
			if (result != null) {
				ConfigUtil.setEPGFirst(context, epg);
			}
		}
		return result;
	}

	/**
	 * matches() requires the whole string to be four dot-separated parts, each from 0 to 255. One-
	 * and two-digit parts are any digits, so "07" passes. Three-digit parts must be 100 to 255, so
	 * "012" and "256" fail. Host names and addresses with a port fail. The pattern is compiled
	 * again on every call.
	 */
	public static boolean isIp(String ip) {
		String reg = "\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b";
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(ip);
		return matcher.matches();
	}

	/**
	 * 在线数据发送
	 */
	public static void onlineDataMining(OnlineDataMiningHandler handler) {
		// Hands the handler to a new DataMiningSender; nothing is returned or caught here.
		new DataMiningSender().send(handler);
	}
	
	/**
	 * 设置渠道号
	 */
	public static void setReleaseChannel(String ccid) {
		// Writes the static field that every instance reads when it builds tracking and module
		// addresses. There is no synchronization, so a thread that builds an address at the same
		// moment may see either value.
		releaseChannel = ccid;
	}

	/**
	 * 创建订单
	 */
	public OrderResult createChinaMobileOreder(Bundle params) {
		// The handler's result is cast to OrderResult. Any exception, including a failed cast, is
		// logged and gives null.
		OrderResult result;
		try {
			result = (OrderResult) new CreateOrderHandler(params).execute();
		} catch (Exception e) {
			LogUtils.error("" + e);
			result = null;
		}
		return result;
	}

	/**
	 * 删除分享列表列表
	 */
	public boolean deleteTribe(String username, String postIds, String token) {
		// Needs username, post ids and token to be non-empty, and returns false otherwise. The
		// query string is built once and used both for the request and for addVerifyHearder, so
		// the verify header covers exactly what is sent. The result is true only when the parsed
		// reply has error code 200.
		boolean result = false;
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(postIds) && !TextUtils.isEmpty(token)) {
			String params = "username=" + URLEncoder.encode(username) + "&" + "postids=" + URLEncoder.encode(postIds);
			BaseLocalModel response = HttpUtils.httpGet(null, "http://share.mobile.video.example/cobra/post/v1/remove", params, 0, true, HttpUtils.addVerifyHearder(token, params), false, null, null, 0, false);
			if (response != null) {
				SimpleResponse simpleResponse = new ShareResponseParser().parseBaseResponse(response.getData());
				if (simpleResponse != null && simpleResponse.getErrorCode() == 200) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * 分享
	 */
	public String detailRelay(String ids, String t, String txt, String pid) {
		// Null t, txt and pid are sent as empty strings, and "asy" is always "0". The request is a
		// POST carrying the stored cookie info, and the raw reply body is returned.
		Bundle bundle = new Bundle();
		bundle.putString("ids", ids);
		bundle.putString("t", t == null? "" : t);
		bundle.putString("txt", txt == null? "" : txt);
		bundle.putString("pid", pid == null? "" : pid);
		bundle.putString("asy", "0");

		return HttpUtils.httpPost("http://p.comment.video.example/api/v1/comment.json", bundle,30000,AccountPreferences.getCookieInfo(context)).getData();

	}

	/**
	 * 请求每日打卡接口进行打卡
	 */
	public CodeResult doDailyPcard() {
		// The index is made once and used both as the "index" parameter and as input to
		// createAddStr, so the two always agree. The "username" parameter carries
		// baseRequest.appId. If formatting throws, requestParams stays "" and the bare address is
		// requested.
		BaseRequest baseRequest = SignRequestFactory.createBaseRequest(context);
		String requestParams = "";
		String index = SignRequestFactory.createIndex();
		try {
			requestParams = String.format( "?username=%s&from=%s&version=%s" +
							"&format=%s&token=%s&index=%s&addstr=%s",
					URLEncoder.encode(baseRequest.appId, "UTF-8"),
					baseRequest.platform,
					baseRequest.appVersion,
					"json",
					baseRequest.appToken,
					index,
					SignRequestFactory.createAddStr(index, "DAILY_PCARD", context));
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("getSignInfo error");
		}

		final String URL_GET_SIGN_INFO = "http://api.usergrowth.video.example/doDailyPcard";

		String requestUrl = URL_GET_SIGN_INFO + requestParams;

		return new UserCreditService(context, requestUrl).getDailyPcardResult();
	}

	/**
	 * 收藏列表
	 */
	public boolean favouriteTribePost(String postId, String username, String token, boolean isAdd) {
		// Adding uses the "postid" key and the add endpoint, and removing uses "postids" and the
		// remove endpoint. A username that cannot be encoded leaves "username=" with no value. The
		// verify header is computed over the final params string. The result is false when the
		// post id or token is empty, when there is no reply, or when parsing throws.
		if (!TextUtils.isEmpty(postId) && !TextUtils.isEmpty(token)) {
			String postKey = "postids";
			if (isAdd)
				postKey = "postid";
			FavoriteRequest request = new FavoriteRequest(new Bundle());
			String baseUrl = "http://share.mobile.video.example/cobra/favorite/v1/remove";
			if (isAdd)
				baseUrl = "http://share.mobile.video.example/cobra/favorite/v1/add";
			String params = postKey + "=" + URLEncoder.encode(postId) + "&username=";
			try {
				params += URLEncoder.encode(username, Charsets.UTF_8.name());
			} catch (Exception e) {
				LogUtils.error("encode fails");
			}
			BaseLocalModel response = HttpUtils.httpGet(null, baseUrl, params, 0, true, HttpUtils.addVerifyHearder(token, params), false, null, null, 0, false);
			if (response != null) {
				try {
					return request.parseFavoriteResult(response.getData());
				} catch (Exception e) {
					LogUtils.error("parse json fails");
				}
			}

		}
		return false;
	}

	/**
	 * Same request as getCmsRecommendNavs, except the handler gets true as its third argument.
	 * Handler exceptions reach the caller.
	 */
	public ArrayList<ChannelGroup> get2XCmsRecommendNavs(String platform, String userLevel) throws Exception {
		Bundle params = new Bundle();
		params.putString("platform", platform);
		params.putString("userLevel", userLevel);

		CmsRecommendNavHandler recommendNavHandler = new CmsRecommendNavHandler(context, params, true);
		ArrayList<ChannelGroup> recommendNavs = (ArrayList) recommendNavHandler.execute();
		return recommendNavs;
	}

	/**
	 * 获得必备应用列表数据
	 * 
	 * @param context
	 * @param channelKey
	 * @param type
	 * @param id
	 */
	public com.zalnera.android.data.model.AppChannelInfo getAppMustRecomList(
			Context context, String channelKey, String type, String id) {
		// The short form, which leaves isNav false so that no "isNav" key is sent.
		return getAppMustRecomList(context, channelKey, type, id, false);
	}

	public com.zalnera.android.data.model.AppChannelInfo getAppMustRecomList(
			Context context,String channelKey, String type, String id, boolean isNav) {
		// Only the navigation form adds "isNav=1"; the other six values are always sent. Any
		// exception is logged and gives null.
		com.zalnera.android.data.model.AppChannelInfo appChannelInfo = null;
		com.zalnera.android.data.handler.AppMustRecomHandler handler = null;
		try {
			Bundle params = new Bundle();
			params.putString("osv", Build.VERSION.RELEASE);
			params.putString("sv", DataService.getLocalVersionName(context));
			params.putString("channel", channelKey);
			params.putString("platform", type);
			params.putString("device", android.os.Build.MODEL);
			params.putString("listid", id);
			if (isNav) {
				params.putString("isNav", "1");
			}
			handler = new com.zalnera.android.data.handler.AppMustRecomHandler(params);

			appChannelInfo = handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
		return appChannelInfo;
	}

	/**
	 * The app id travels as "softID"; failures are logged and give null.
	 */
	public com.zalnera.android.data.model.AppDetail getAppMustRecommandDetail(String splId) {
		Bundle params = new Bundle();
		params.putString("softID", splId);
		
		AppDetailHandler detailHandler = new com.zalnera.android.data.handler.AppDetailHandler(params);
		com.zalnera.android.data.model.AppDetail detail  = null;

		try {
			detail = detailHandler.execute();
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		
		return detail;
	}


	/**
	 * Loads the recommendation list from the built-in address.
	 */
	public com.zalnera.android.data.model.AppListResult getAppRecom() {
		return getAppRecom("http://static.g.video.example/game/ppstore/aph_v3/recom.xml");
	}
	/**
	 * 获得应用推荐数据
	 */
	public com.zalnera.android.data.model.AppListResult getAppRecom(String url) {
		// Parsing and encryption share one try block. An exception during encryption is logged,
		// but the already parsed result is still returned, possibly with some addresses rewritten
		// and others not.
		com.zalnera.android.data.model.AppListResult appRecomResult = null;
		com.zalnera.android.data.handler.AppListHandler handler = null;
		try {
			handler = new com.zalnera.android.data.handler.AppListHandler(url, null);
			appRecomResult = handler.execute();
			// 数据加密
			encryptAppRecomUrls(appRecomResult);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return appRecomResult;
	}

	
	/**
	 * 数据加密
	 * 
	 * @param url
	 */
	public String getAppRecomEncryptedUrl(String url) {
		// 参数加密
		Map<String, String> encryMap = new LinkedHashMap<String, String>();
		// The version name gets ".a" when WiFi-only downloading is enabled, so "3.1" becomes
		// "3.1.a"; a null version becomes ".a".
		String post = getLocalVersionName(context);
		if (WifiDownloadSettings.isEnabled(context)) {
			post = (post == null ? "" : post) + ".a";
		}

		// Passed to ParamEncryptor as the single extra argument to encrypt.
		final String jk = "jk";

		// A null or empty url returns null without any encryption.
		if (!TextUtils.isEmpty(url)) {

			// 版本、渠道与设备标识
			url += "&ver=" + post;

			if (!TextUtils.isEmpty(releaseChannel)) {
				url += "&ccid=" + releaseChannel;
			}

			String uid = UUIDDatabaseHelper.getInstance(context).getUUID();
			if (!TextUtils.isEmpty(uid)) {
				url += "&puid=" + uid;
			}

			// 需要加密的参数
			try {
				String key = "";
				// A url with no "?" returns null even after these appends.
				int index = url.indexOf("?");
				if (index != -1) {
					key += url.substring(index + 1);
				} else {
					return null;
				}

				if (!TextUtils.isEmpty(key)) {
					// Each pair is split on "=". A pair with no "=" throws when param[1] is read,
					// and the catch stores it with an empty value. A value that contains more "="
					// signs keeps only the part before the second one. A repeated key keeps its
					// first position but takes the last value. Example: the query "a=1&b&ver=3.1"
					// gives a=1, b="", ver=3.1.
					String[] params = key.split("&");
					for (int i = 0; i < params.length; i++) {
						String[] param = params[i].split("=");
						try {
							encryMap.put(param[0], param[1]);
						} catch (Exception e) {
							encryMap.put(param[0], "");
						}
					}

					// 加密
					Map.Entry<String, String>[] keys = new Map.Entry[encryMap.size()];
					Iterator<Map.Entry<String, String>> iterator = encryMap.entrySet().iterator();
					int position = 0;
					while (iterator.hasNext()) {
						keys[position] = iterator.next();
						position++;
					}

					return new ParamEncryptor(EncryptType.ZalneraVAS).encrypt(null, keys, new Object[] { jk });
				}
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}

			// Reached only when the splitting or encryption above throws; the caller then gets ""
			// rather than null.
			return "";
		}
		return null;
	}

	/**
	 * 获得应用 [应用商店] 列表数据
	 */
	public ArrayList<RecommendItem2> getAppStoreList() {
		// The handler gets no parameters. Its result is cast to the item list, and any failure is
		// logged and gives null.
		com.zalnera.android.data.handler.RecommendHandler recomHandler = new com.zalnera.android.data.handler.RecommendHandler(null);
		ArrayList<RecommendItem2> list = null;
		try {
			list = (ArrayList) recomHandler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return list;
	}

	/**
	 * 获得应用 [应用商店更新] 类别列表数据
	 */
	public ArrayList<AppCategory> getAppStoreUpdateCatelogList() {
		// The category list needs no parameters; failures give null.
		AppCategoryHandler recomHandler = new AppCategoryHandler(null);
		ArrayList<com.zalnera.android.data.model.AppCategory> appCatelogList = null;
		try {
			appCatelogList = (ArrayList) recomHandler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return appCatelogList;
	}

	/**
	 * 获得应用 [应用商店更新] 列表数据
	 */
	public ArrayList<com.zalnera.android.data.model.AppDownloadItem> getAppStoreUpdateList(String channel) {
		// setType must come before execute so that the handler knows which channel's updates to
		// fetch.
		com.zalnera.android.data.handler.AppListHandler2 appListHandler = new com.zalnera.android.data.handler.AppListHandler2(null);
		appListHandler.setType(channel);
		ArrayList<com.zalnera.android.data.model.AppDownloadItem> list = null;
		try {
			list = (ArrayList) appListHandler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return list;
	}

	/**
	 * Delegates to the PassportService instance for this context.
	 */
	public com.zalnera.android.data.model.AuthCodeImage getAuthCodeImg() {
		return PassportService.getInstance(context).getAuthCodeImage();
	}

	/**
	 * boxPlay获取
	 */
	public BoxPlayResult getBoxPlay2(
			String vid, String type, String vvid, String platform,
			boolean content, boolean open, String differentK) {
		// Writes the requested type onto the result so callers can tell which type it answers. It
		// returns null when every play host failed.
		BoxPlayResult boxPlayResult = requestBoxPlayAcrossHosts(vid, type, vvid,
				platform, content, open, differentK);
		if (boxPlayResult != null) {
			boxPlayResult.type = type;
		}
		return boxPlayResult;
	}

	/**
	 * boxPlay获取 for cloudplay
	 */
	public BoxPlayResult getBoxPlay2ForCloud(
			String vid, String type, String vvid, String platform,
			boolean content, boolean open, String differentK) {
		// This variant sends no id, token or username in the bundle, because vid goes to
		// PlayWithHostHandler as its own argument. The other values follow
		// requestBoxPlayAcrossHosts.
		Bundle params = new Bundle();
		params.putString("platform", platform);
		params.putString("ver", "1");
		if (!TextUtils.isEmpty(vvid) && !TextUtils.isEmpty(type)) {
			params.putString("gslbversion", "2");
			params.putString("type", type);
			params.putString("vvid", vvid);
		}
		params.putString("param", "userType=" + getUserType());
		if (content) {
			params.putString("content", "need_drag");
		}
		if (open) {
			params.putString("open", "1");
		}
		params.putString("sv", getLocalVersionName(context));
		if (!TextUtils.isEmpty(differentK)) {
			params.putString("k_ver", differentK);
		}

		BoxPlayResult result = null;
		// Stage one uses the play host remembered in config, with the cloud Host header when it is
		// an IP. This stage is skipped when nothing is stored.
		String playHost = ConfigUtil.getPlayFirst(context);
		if (!TextUtils.isEmpty(playHost)) {
			Bundle headers = null;
			if (isIp(playHost)) {
				headers = new Bundle();
				headers.putString("host", "play.cloudplay.video.example");
			}
			result = requestPlayWithHost(vid, context, params, playHost, headers, 5);
		}
		// A null result or a "101"/"102" result falls through to the next stage; any other result,
		// including "100", is returned at once.
		if (result != null && !"101".equals(result.errorCode) && !"102".equals(result.errorCode)) {
			return result;
		}

		// Stage two uses the default cloud host name with no extra header. Success here is
		// returned without being saved.
		String DEFAULT_PLAY_HOST = "play.cloudplay.video.example";
		result = requestPlayWithHost(vid, context, params, DEFAULT_PLAY_HOST, null, 5);
		if (result != null && !"101".equals(result.errorCode) && !"102".equals(result.errorCode)) {
			return result;
		}

		// Stage three uses the failover host from config, or a built-in IP when none is set.
		playHost = ConfigUtil.getPlayFailover(context);
		if (TextUtils.isEmpty(playHost)) {
			Random random = new Random();
			int r = random.nextInt(2);
			if (r == 0) {
				playHost = "203.0.113.10";
			} else {
				playHost = "203.0.113.10";
			}
		}
		Bundle headers = null;
		if (isIp(playHost)) {
			headers = new Bundle();
			headers.putString("host", "play.cloudplay.video.example");
		}
		result = requestPlayWithHost(vid, context, params, playHost, headers, 5);
		// A failover success is saved as the first host for next time. Otherwise stage four
		// retries the default host, with 0 as the last argument instead of 5, and saves it only on
		// success. The final result is returned even when it still carries an error.
		if (result != null && !"101".equals(result.errorCode) && !"102".equals(result.errorCode)) {
			ConfigUtil.setPlayFirst(context, playHost);
		} else {
			DEFAULT_PLAY_HOST = "play.cloudplay.video.example";
			result = requestPlayWithHost(vid, context, params, DEFAULT_PLAY_HOST, null, 0);
			if (result != null && !"101".equals(result.errorCode) && !"102".equals(result.errorCode)) {
				ConfigUtil.setPlayFirst(context, DEFAULT_PLAY_HOST);
			}
		}
		return result;
	}

	/**
	 * boxPlay获取 for tribe cloud
	 */
	public BoxPlayResult getBoxPlay2ForTribeCloud(
			int channelId, String type, String vvid, String platform, String differentK) {
		// The formatted address is used only to pull out its query, for example
		// "channelid=12&type=live" for channel 12 and type "live". addVerifyHearder signs that
		// string.
		String params = String.format("http://share.mobile.video.example/cobra/proxy/v1/cloudplay?channelid=%d&type=%s", channelId, type);
		Uri base = Uri.parse(params);
		String url = base.getQuery();
		String tokenStr = AccountPreferences.getLoginToken(context);
		HashMap<String, String> header = HttpUtils.addVerifyHearder(tokenStr, url);
		Bundle headerBundle = new Bundle();
		// The signed header map is copied into a Bundle because CloudPlayRequest takes its headers
		// that way.
		Set<Map.Entry<String, String>> entrys = header.entrySet();
		for (Map.Entry<String, String> entry : entrys) {
			headerBundle.putString(entry.getKey(), entry.getValue());
		}
		Bundle url_params = new Bundle();
		// channelid goes in as an int. When vvid is present, type is put a second time with the
		// same value.
		url_params.putInt("channelid", channelId);
		url_params.putString("type", type);
		url_params.putString("platform", platform);
		url_params.putString("ver", "1");
		if (!TextUtils.isEmpty(vvid) && !TextUtils.isEmpty(type)) {
			url_params.putString("gslbversion", "2");
			url_params.putString("type", type);
			url_params.putString("vvid", vvid);
		}
		url_params.putString("param", "userType=" + getUserType());

		url_params.putString("sv", getLocalVersionName(context));
		if (!TextUtils.isEmpty(differentK)) {
			url_params.putString("k_ver", differentK);
		}
		CloudPlayRequest cloudPlayRequest = new CloudPlayRequest(context, url_params, headerBundle, 5);
		BoxPlayResult result = null;
		try {
			result = cloudPlayRequest.execute();
			// Applies the same "100" stream check as requestEpgPlay.
			if (result != null && TextUtils.isEmpty(result.errorCode) &&
					(result.playInfo == null || !"3".equals(result.playInfo.streamType) && !"4".equals(result.playInfo.streamType) ||
							"3".equals(result.playInfo.streamType) && (result.playInfo.streamInfo == null || result.playInfo.streamInfo.items.isEmpty()) ||
							"4".equals(result.playInfo.streamType) && (result.playInfo.liveInfo == null || result.playInfo.liveInfo.streams.isEmpty()))) {
				result.errorCode = "100";
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			result = new BoxPlayResult();
			result.errorCode = "106";
		} catch (SAXException e) {
			e.printStackTrace();
			result = new BoxPlayResult();
			result.errorCode = "106";
		} catch (UnknownHostException e) {
			e.printStackTrace();
			result = new BoxPlayResult();
			result.errorCode = "101";
		} catch (IOException e) {
			e.printStackTrace();
			result = new BoxPlayResult();
			result.errorCode = "102";
		}
		return result;
	}

	/**
	 * 直播列表数据
	 */
	public LiveList getCMSLiveList(String priority) {
		// Passes only the priority to LiveListParams; failures are logged and give null.
		LiveList result = null;
		try {
			LiveListParams params = new LiveListParams(priority);
			LiveListXmlHandler handler = new LiveListXmlHandler(context, params);
			result = handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return result;
	}

	/**
	 * 直播列表数据
	 */
	public LiveList getCMSLiveList(String priority, String category) {
		// Same as the one-argument form, with a category added to the params.
		LiveList result = null;
		try {
			LiveListParams params = new LiveListParams(priority, category);
			LiveListXmlHandler handler = new LiveListXmlHandler(context, params);
			result = handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return result;
	}

	/**
	 * 热门点播频道列表
	 */
	public ArrayList<Catalog> getCatalogList(int id, int type) {
		// Builds a Catalog$Param from id and type; failures give null.
		ArrayList<Catalog> catalogList = null;
		try {
			Catalog$Param param = new Catalog$Param(id, type);
			CatalogListHandler hander = new CatalogListHandler(context, param);
			catalogList = (ArrayList) hander.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return catalogList;
	}

	/**
	 * 一级分类列表
	 */
	public ArrayList<Catalog> getCatalogListById(int id) {
		// Type 1 selects the first-level catalog list.
		return getCatalogList(id, 1);
	}

	/**
	 * 获取频道分类数据1
	 */
	public ArrayList<CacheTypeInfo> getChannelCategoryList() {
		// The handler gets no parameters. Failures log only the message and give null.
		ArrayList<CacheTypeInfo> cacheTypeInfos = null;
		try {
			ChannelCategoryHandler handler = new ChannelCategoryHandler(context, null);
			cacheTypeInfos = (ArrayList) handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		return cacheTypeInfos;
	}

	/**
	 * 获取频道详细信息数据2
	 *
	 * @param vid
	 * @return ChannelInfo2
	 * @throws java.lang.Exception
	 */
	public ChannelInfo2 getChannelDetailByVid(long vid) throws Exception {
		// Turns the numeric id into its decimal string, so 42 becomes "42", and uses the string
		// lookup.
		String epg_id = new StringBuilder(String.valueOf(vid)).toString();
		return getChannelDetailByVid(epg_id);
	}

	/**
	 * Tries the configured EPG hosts in order, or the default EPG domain followed by a built-in IP
	 * when the config gives none. It returns the first non-null channel and null if every host
	 * fails. A working host is not saved.
	 */
	public ChannelInfo2 getChannelDetailByVid(String epg_id) throws Exception {
		ChannelInfo2 channelInfo;
		String[] epges = ConfigUtil.getEpgUrls(context);
		if (epges == null || epges.length == 0 || TextUtils.isEmpty(epges[0])) {
			epges = new String[]{ DataCommon.getDomainEPG(context), "203.0.113.11"};
		}
		Bundle headers = new Bundle();
		for (String epg : epges) {
			if (!TextUtils.isEmpty(epg)) {
				// An IP host needs the EPG Host header, which is placed in a new bundle.
				if (isIp(epg)) {
					headers = new Bundle();
					headers.putString("host", "epg.api.video.example");
				}
				channelInfo = requestEpgChannel(epg_id, epg, headers);
				if (channelInfo != null) {
					return channelInfo;
				}
			}
		}
		return null;
	}

	/**
	 * 获取频道信息列表数据
	 *
	 * @throws Exception
	 */
	public ArrayList<ChannelInfo> getChannelInfos(int nav,
										   int count,
										   int channelType,
										   int subscribetype,
										   String[] tags) throws Exception {
		// Unwraps the page result and passes null through when the page is null.
		ChannelList pageChannelInfos = getPageChannelInfos(nav, count, channelType, subscribetype, tags);
		return pageChannelInfos != null ? pageChannelInfos.getChannelInfos() : null;
	}

	/**
	 * 获取频道信息列表数据
	 *
	 * @throws Exception
	 */
	public ArrayList<ChannelInfo> getChannelInfos(int nav,
										   int count,
										   int channelType,
										   int subscribetype,
										   String[] tags,
										   CHANNEL_SORT type,
										   CHANNEL_FILTER_FLAG[] filters) throws Exception {
		// Same unwrapping as above, with sort order and filters forwarded.
		ChannelList pageChannelInfos = getPageChannelInfos(nav, count, channelType, subscribetype, tags, type, filters);
		return pageChannelInfos != null ? pageChannelInfos.getChannelInfos() : null;
	}
	
	/**
	 * 获取频道列表详细信息
	 *
	 * @param vids
	 * @return com.zalnera.android.data.model.ChannelListDetailInfo
	 * @throws Exception
	 */
	public com.zalnera.android.data.model.ChannelListDetailInfo getChannelListDetailByVids(
			ArrayList<String> vids) throws Exception {

		// Despite the throws clause, handler failures are caught, logged by message and turned
		// into null.
		ChannelListDetailHandler handler = new ChannelListDetailHandler(context, vids);
		com.zalnera.android.data.model.ChannelListDetailInfo result = null;
		try {
			result = handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}

		return result;
	}

	/**
	 * 获取频道分类数据
	 *
	 * @throws Exception
	 */
	public ArrayList<CategoryInfo> getChannelTypes() throws Exception {
		// No catch here; handler exceptions reach the caller.
		ChannelTypesHandler handler = new ChannelTypesHandler(context, null);
		ArrayList<CategoryInfo> categoryInfos = (ArrayList) handler.execute();
		return categoryInfos;
	}

	/**
	 * 从CMS获取首页推荐nav
	 */
	public ArrayList<ChannelGroup> getCmsRecommendNavs(String platform, String userLevel) throws Exception {
		// The handler is built with two arguments here; get2XCmsRecommendNavs adds true as a
		// third.
		Bundle params = new Bundle();
		params.putString("platform", platform);
		params.putString("userLevel", userLevel);

		CmsRecommendNavHandler recommendNavHandler = new CmsRecommendNavHandler(context, params);
		ArrayList<ChannelGroup> recommendNavs = (ArrayList) recommendNavHandler.execute();
		return recommendNavs;
	}

	/**
	 * 获取连续打卡信息
	 */
	public com.zalnera.android.data.model.card.CardRecords getContinueCardRecords() {
		// Same login-derived parameters as the other credit calls but with no index or signature.
		// If encoding fails, the bare address is requested.
		BaseRequest baseRequest = SignRequestFactory.createBaseRequest(context);
		String requestParams = "";
		final String URL_GET_SIGN_INFO = "http://api.usergrowth.video.example/getContinueInfo";
		try {
			requestParams = String.format( "?username=%s&from=%s&version=%s&format=json&token=%s",
					URLEncoder.encode(baseRequest.appId, "UTF-8"),
					baseRequest.platform,
					baseRequest.appVersion,
					baseRequest.appToken);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String requestUrl = URL_GET_SIGN_INFO + requestParams;
		return new UserCreditService(context, requestUrl).getContinueCardRecords();
	}

	/**
	 * Passes -1 for both tag ids, so no tag filter is set.
	 */
	public ArrayList<VipCoverItem> getCoverList(int nav, int count, int type) {
		return getCoverList(nav, count, -1, -1, type);
	}
	
	/**
	 * 获取封面推荐 栏目列表
	 */
	public ArrayList<VipCoverItem> getCoverList(int nav, int count, int tagId, int tagIdTwo, int type) {
		// The third argument to CoverListParams is 0. coverType is set after construction because
		// the constructor does not take it.
		ArrayList<VipCoverItem> coverList = null;
		try {
			CoverListParams params = new CoverListParams(nav, count, 0, tagId, tagIdTwo);
			params.coverType = type;
			CoverListHandler handler = new CoverListHandler(context, params);
			coverList = (ArrayList) handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return coverList;
	}
	
	/**
	 * 频道主题 封面推荐
	 */
	public ArrayList<VipCoverItem> getCoverListByRecID(String RecID) {

		ArrayList<VipCoverItem> list = null;

		try {
			// The record id goes to the handler unchanged; failures give null.
			CoverByRecIdHandler h = new CoverByRecIdHandler(context, RecID, null);

			list = (ArrayList) h.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return list;
	}

	/**
	 * 获取首页推荐nav
	 */
	public ArrayList<ChannelGroup> getCoverRecommendNavs() throws Exception {
		// Uses catalog "1" as the default.
		return getCoverRecommendNavs("1");
	}

	public ArrayList<ChannelGroup> getCoverRecommendNavs(String catalog) throws Exception {
		ArrayList<ChannelGroup> recommendNavs = (ArrayList) new CoverRecommendNavHandler(context, catalog).execute();
		return recommendNavs;
	}

	/**
	 * 获取积分明细信息
	 */
	public ArrayList<com.zalnera.android.data.model.userpoints.CreditRecord> getCreditPointRecords() {
		// Requests the point log with the same username, platform, version and token parameters as
		// getUserSignInfo.
		BaseRequest baseRequest = SignRequestFactory.createBaseRequest(context);
		String requestParams = "";
		final String URL_GET_SIGN_INFO = "http://api.usergrowth.video.example/getUserPointLog";
		try {
			requestParams = String.format( "?username=%s&from=%s&version=%s&format=%s&token=%s",
					URLEncoder.encode(baseRequest.appId, "UTF-8"),
					baseRequest.platform,
					baseRequest.appVersion,
					"json",
					baseRequest.appToken);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("getSignInfo error");
		}

		String requestUrl = URL_GET_SIGN_INFO + requestParams;

		return new UserCreditService(context, requestUrl).getCreditPointRecords();
	}

	/**
	 * 获取当月打卡信息
	 */
	public com.zalnera.android.data.model.card.CardRecords getDailyCardRecords() {
		// Adds the month from SignRequestFactory.getCurrentMonth; if formatting throws, the bare
		// address is requested.
		BaseRequest baseRequest = SignRequestFactory.createBaseRequest(context);
		String requestParams = "";
		String month = SignRequestFactory.getCurrentMonth();
		try {
			requestParams = String.format( "?username=%s&from=%s&version=%s&format=%s&month=%s&token=%s",
					URLEncoder.encode(baseRequest.appId, "UTF-8"),
					baseRequest.platform,
					baseRequest.appVersion,
					"json",
					month,
					baseRequest.appToken);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("getSignInfo error");
		}

		final String URL_GET_SIGN_INFO = "http://api.usergrowth.video.example/pcardInfo/getMonthPcard";

		String requestUrl = URL_GET_SIGN_INFO + requestParams;

		return new UserCreditService(context, requestUrl).getDailyCardRecords();
	}

	/**
	 * 获得应用详情页推荐数据
	 */
	public com.zalnera.android.data.model.AppListResult getDetailAppRecom() {
		// Loads the recommendations from the built-in detail-page address.
		return getDetailAppRecom("http://static.g.video.example/game/ppstore/aph_v3/item_recom.xml");
	}

	/**
	 * Same flow as getAppRecom(String): the list is parsed, then its addresses are rewritten and
	 * the bip address is sent.
	 */
	public com.zalnera.android.data.model.AppListResult getDetailAppRecom(String url) {
		com.zalnera.android.data.model.AppListResult appRecomResult = null;
		com.zalnera.android.data.handler.AppListHandler h = null;
		try {
			h = new com.zalnera.android.data.handler.AppListHandler(url, null);
			appRecomResult = h.execute();
			// 数据加密
			encryptAppRecomUrls(appRecomResult);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return appRecomResult;
	}
	
	/**
	 * 获取数据
	 */
	public EpisodeIntro getDetailEpisodeIntro(EpisodeRequest param) {
		// Failures are logged and give null.
		EpisodeIntro result = null;
		try {
			// 获取数据
			EpisodeIntroHandler handler = new EpisodeIntroHandler(param);
			result = handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return result;
	}

	/**
	 * 题花数据
	 * 
	 * @param param
	 */
	public TitbitData getDetailFeature(FeatureParam param) {
		// TitbitData.of wraps whatever the handler returns; any exception gives null.
		TitbitData data = null;
		try {
			DetailFeatureHandler handler = new DetailFeatureHandler(param);
			data = TitbitData.of(handler.execute());
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return data;
	}

	/**
	 * 宽带直播播放地址
	 */
	public PlayerState getDipChannelDetail(String cid) {
		// The username is added only for a logged-in user.
		PlayerState data = null;
		try {

			android.os.Bundle params = new android.os.Bundle();
			params.putString("channelid", cid);
			if (AccountPreferences.getLogin(context)) {
				params.putString("username", AccountPreferences.getUsername(context));
			}
			data = new DipChannelDetailRequest(context, params).fetch();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return data;
	}

	/**
	 * 宽带直播列表
	 */
	public ChannelSectionsResult getDipLiveDetail(String id, boolean isSectionId) {
		// isSectionId selects the key ("sectionids" or "channelid") and is also passed to the
		// request, so the two always agree.
		ChannelSectionsResult data = null;
		try {

			android.os.Bundle params = new android.os.Bundle();
			if (isSectionId) {
				params.putString("sectionids", id);
			} else {
				params.putString("channelid", id);
			}
			if (AccountPreferences.getLogin(context)) {
				params.putString("username", AccountPreferences.getUsername(context));
			}
			data = new ChannelSectionsRequest(context, params, isSectionId).fetch();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return data;
	}

	/**
	 * 宽带直播切台播放地址
	 */
	public MultiChannelResult getDipMultiChannelDetail(String cid) {
		// Same parameters as getDipChannelDetail, sent through MultiChannelInfoRequest.
		MultiChannelResult data = null;
		try {

			android.os.Bundle params = new android.os.Bundle();
			params.putString("channelid", cid);
			if (AccountPreferences.getLogin(context)) {
				params.putString("username", AccountPreferences.getUsername(context));
			}
			data = new MultiChannelInfoRequest(context, params).fetch();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return data;
	}

	/**
	 * 宽带直播创建订单
	 */
	public DipOrderResult getDipOrderCreate(String from, String pcode, String ctype, String cid,
			String fromid, String bankid) {
		// Other values are passed as given, including nulls; the username is added only when
		// logged in.
		DipOrderResult data = null;
		try {

			android.os.Bundle params = new android.os.Bundle();
			if (AccountPreferences.getLogin(context)) {
				params.putString("username", AccountPreferences.getUsername(context));
			}
			params.putString("from", from);
			params.putString("paytypecode", pcode);
			params.putString("contenttype", ctype);
			params.putString("contentid", cid);
			params.putString("fromchannel", fromid);
			params.putString("bankid", bankid);
			data = new OrderCreateRequest(context, params).fetch();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return data;
	}

	/**
	 * 发消息, 获取其他任务(分享, 查看, 回复)积分
	 */
	public DoTaskResponse getDoTaskMsg(DoTaskRequest param) {
		// Failures are logged and give null.
		DoTaskResponse result = null;
		try {
			result = new DoTaskParser(param).execute();
		} catch (Exception e) {
			LogUtils.error("" + e);
		}
		return result;
	}

	/**
	 * 积分兑换接口
	 */
	public CodeResult getExchangeResult(String goodsId, String cost) {
		// The username goes through String.valueOf, so with no stored name the literal "null" is
		// sent. goodsId is sent as "data" and cost as "type". Only the base address is logged.
		String urlOrigin = "http://usergrowth.video.example/exchange/";
		SignRequestFactory.createBaseRequest(context);
		String requestParams = "?username=" + URLEncoder.encode(String.valueOf(AccountPreferences.getUsername(context)))
			+ "&token=" + AccountPreferences.getLoginToken(context)
			+ "&data=" + goodsId
			+ "&type=" + cost;

		String requestUrl = urlOrigin + requestParams;
		LogUtils.error("积分兑换： " + urlOrigin);
		return new UserCreditService(context, requestUrl).getExchangeResult();
	}


	/**
	 * The show addresses are rewritten and sent at once. Each gallery item's five tracking
	 * addresses are rewritten in place but not sent. Any exception discards the whole result.
	 */
	public GameValue<GameGalleryItem> getGameGalleryItems() {
		GameValue<GameGalleryItem> result = null;
		GameGalleryHandler h = null;
		try {
			h = new GameGalleryHandler(null);
			result = h.execute();
			if (result != null) {
				encryptGameShow(result.getShow());

				if (result.getGameList() != null && !result.getGameList().isEmpty()) {
					ArrayList<GameGalleryItem> list = result.getGameList();
					for (int i = 0, n = list.size(); i < n; i++) {
						GameGalleryItem item = list.get(i);
						item.setTjClick(getAppRecomEncryptedUrl(item.getTjClick()));
						item.setTjDownload(getAppRecomEncryptedUrl(item.getTjDownload()));
						item.setTjDownsuc(getAppRecomEncryptedUrl(item.getTjDownsuc()));
						item.setTjInstall(getAppRecomEncryptedUrl(item.getTjInstall()));
						item.setTjInstallsuc(getAppRecomEncryptedUrl(item.getTjInstallsuc()));
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			result = null;
		}
		return result;
	}

	/**
	 * Only the show addresses are rewritten and sent; any exception gives null.
	 */
	public GameValue<GameListSortItem> getGameListSortItems() {
		GameValue<GameListSortItem> result = null;
		GameListSortHandler h = null;
		try {
			h = new GameListSortHandler(null);
			result = h.execute();
			if (result != null) {
				encryptGameShow(result.getShow());
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			result = null;
		}
		return result;
	}

	/** Encrypts the module's show addresses and sends them. */
	private void encryptGameShow(GameRecommShow show) {
		// Both addresses are replaced before they are sent, so the stored and reported values
		// match; a null show does nothing.
		if (show != null) {
			String url1 = getAppRecomEncryptedUrl(show.getModShow());
			String url2 = getAppRecomEncryptedUrl(show.getAppShow());
			show.setModShow(url1);
			show.setAppShow(url2);
			appRecomDataSendBip(url1);
			appRecomDataSendBip(url2);
		}
	}

	/**
	 * 获取游戏详情信息
	 */
	public GameRecommendDetail getGameRecommendDetail(String gid, int gameType) throws Exception {
		// gameType is stored as an int while gid is a string. Handler exceptions reach the caller.
		Bundle params = new Bundle();
		params.putString("gid", gid);
		params.putInt("gameType", gameType);
		GameRecommendDetailHandler handler = new GameRecommendDetailHandler(params);
		GameRecommendDetail gameDetail = handler.execute();
		return gameDetail;
	}

	/**
	 * Sends the tracking addresses by default.
	 */
	public ModuleResult<GameRecommendItem> getGameRecommendItems(SectionHandler item) {
		return getGameRecommendItems(item, true);
	}

	/**
	 * The handler gets "" as its first argument. Track show and click addresses are always
	 * rewritten but sent only when sendBip is true. Item addresses are rewritten and never sent
	 * here. Any exception gives null.
	 */
	public ModuleResult<GameRecommendItem> getGameRecommendItems(SectionHandler item, boolean sendBip) {
		ModuleResult<GameRecommendItem> result = null;
		GameRecommendItemsHandler h = null;
		try {
			h = new GameRecommendItemsHandler("", item);
			result = h.execute();
			if (result != null) {
				if (result.getTrackInfo() != null) {
					String url1 = result.getTrackInfo().getShowUrl();
					String url2 = result.getTrackInfo().getClickUrl();

					String url11 = getAppRecomEncryptedUrl(url1);
					String url22 = getAppRecomEncryptedUrl(url2);

					result.getTrackInfo().setShowUrl(url11);
					result.getTrackInfo().setClickUrl(url22);
					if (sendBip) {
						appRecomDataSendBip(url11);
						appRecomDataSendBip(url22);
					}
				}
				if (result.getItems() != null && !result.getItems().isEmpty()) {
					ArrayList<GameRecommendItem> list = result.getItems();
					for (int i = 0, n = list.size(); i < n; i++) {
						GameRecommendItem ri = list.get(i);
						ri.setClickTrackUrl(getAppRecomEncryptedUrl(ri.getClickTrackUrl()));
						ri.setDownloadTrackUrl(getAppRecomEncryptedUrl(ri.getDownloadTrackUrl()));
						ri.setInstallTrackUrl(getAppRecomEncryptedUrl(ri.getInstallTrackUrl()));
						ri.setShowTrackUrl(getAppRecomEncryptedUrl(ri.getShowTrackUrl()));
						ri.setStartTrackUrl(getAppRecomEncryptedUrl(ri.getStartTrackUrl()));
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			result = null;
		}
		return result;
	}

	/**
	 * 
	 * 获取HTC视频播放地址
	 * 
	 * @param perpareUrl
	 * @return HTCVideoDetail
	 */
	public HTCVideoDetail getHTCVideoDetail(String perpareUrl) {
		// The prepared address goes to the handler; failures give null.
		HtcVideoDetailHandler h = null;
		HTCVideoDetail result = null;
		try {

			h = new HtcVideoDetailHandler(context, perpareUrl);
			result = h.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return result;
	}

	/**
	 * count is sent as a string, and a time of 0 leaves out "start". Nothing is caught here, and
	 * the result is cast to a list.
	 */
	public List<ChannelInfo> getJiJianChannels(String id, long time, int count) {
		Bundle params = new Bundle();
		params.putString("cid", id);
		params.putString("count", new StringBuilder(String.valueOf(count)).toString());
		if (time != 0) {
			params.putString("start", new StringBuilder(String.valueOf(time)).toString());
		}
		JiJianChannelHandler h = new JiJianChannelHandler(params);
		List<ChannelInfo> result = (List) h.execute();
		return result;
	}

	/**
	 * 根据cache key获取列表
	 */
	public ChannelList getList(Bundle params) throws Exception {
		// Writes "platform" into the caller's own bundle, replacing any value the caller set
		// there.
		params.putString("platform", DataCommon.platform.toString());
		ListHandler handler = new ListHandler(context, params);
		ChannelList channelList = handler.execute();
		return channelList;
	}

	/**
	 * 直播列表数据
	 */
	public LiveChannelList getLiveList(int pageno, int pageSize) {
		// Builds a page query with no tag; failures give null.
		LiveChannelList result = null;
		try {
			LiveListQuery param = new LiveListQuery(pageno, pageSize);
			LiveListHandler handler = new LiveListHandler(context, param);
			result = handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return result;
	}

	/**
	 * 直播列表 指定厂商数据
	 */
	public LiveChannelList getLiveList(int pageno, int pageSize, int tagId) {
		// Adds the tag id to the page query; failures give null.
		LiveChannelList result = null;
		try {
			LiveListQuery param = new LiveListQuery(pageno, pageSize, tagId);
			LiveListHandler handler = new LiveListHandler(context, param);
			result = handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return result;
	}
	
	/**
	 * 频道直播实况
	 */
	public List<LiveParade> getLiveParade(String vid, int pageNo, int pageSize) {
		// Page and size are set after construction, and the result is cast to a list.
		List<LiveParade> result = null;
		try {
			LiveParade.Param param = new LiveParade.Param(vid);
			param.page = pageNo;
			param.pageSize = pageSize;
			LiveParadeHandler handler = new LiveParadeHandler(context, param);
			result = (List) handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return result;
	}

	/**
	 * 本地缓存数据
	 */
	public PageResult getLocalData(String location) {
		// Reads only the local cache and makes no network request. The address is built the same
		// way as in getModuleLists(String, ...), so both name the same entry. The result is null
		// when nothing is cached.
		String requestUrl = DataCommon.getCMSModuleUrl(context) + "&channel=" + releaseChannel
				+ "&location=" + URLEncoder.encode(location);
		PageResult pageResult = null;

		if (!TextUtils.isEmpty(requestUrl)) {
			BaseLocalModel responseResult = new BaseLocalModel();
			Pair<Long, String> pair = LocalCacheManager.getInstance().getLocalPair(requestUrl);
			if (pair != null) {
				// The cached expiry and body are copied into a BaseLocalModel before the body is
				// parsed.
				responseResult.setExpire(pair.first);
				responseResult.setData(pair.second);
				String data = responseResult.getData();
				PageParser parser = new PageParser();
				pageResult = parser.parse(data);
			}
		}

		return pageResult;
	}

	/**
	 * 获取主页模块列表数据
	 */
	public PageResult getModuleLists(String location, boolean isRefresh, boolean isCachable) {
		// Any exception, including one from a null reply, is logged and gives null.
		PageResult pageResult = null;
		try {
			LogUtils.error("getModuleLists: " + location);
			// The tribe home location is loaded from the share service instead of the CMS module
			// address.
			if (location.equals("app://aph.example/v4/tribe/home")) {
				pageResult = getModuleLists(isRefresh, isCachable);
			} else {
				String requestUrl = DataCommon.getCMSModuleUrl(context) + "&channel=" + releaseChannel
						+ "&location=" + URLEncoder.encode(location);
				// The cache flags are set on the exact address before the request, so they apply
				// to this fetch.
				if (isCachable) {
					LocalCacheManager.getInstance().setCachable(requestUrl);
				}
				if (isRefresh) {
					LocalCacheManager.getInstance().setForceReresh(requestUrl);
				}
				BaseLocalModel responseResult = HttpUtils.httpGets(requestUrl, null);
				String data = responseResult.getData();
				PageParser parser = new PageParser();
				pageResult = parser.parse(data);
			}

		} catch (Exception e) {
			LogUtils.error("" + e);
		}
		return pageResult;
	}

	/**
	 * 获取主页模块列表数据
	 */
	public PageResult getModuleLists(boolean isRefresh, boolean isCachable) {
		// Anonymous users fetch with httpGets. Logged-in users add their username and send through
		// httpGet with the token header.
		BaseLocalModel responseResult = null;
		String params = "?appid=" + context.getPackageName() + "&appver=" + PackageUtils.getVersionName(context)
				+ "&appplt=aph";
		// The cache flags name the base address without its query, while the request itself
		// carries the query.
		if (isCachable) {
			LocalCacheManager.getInstance().setCachable("http://share.mobile.video.example/cobra/post/v1/home");
		}
		if (isRefresh) {
			LocalCacheManager.getInstance().setForceReresh("http://share.mobile.video.example/cobra/post/v1/home");
		}
		if (!AccountPreferences.getLogin(context)) {
			String requestUrl = "http://share.mobile.video.example/cobra/post/v1/home" + params;
			responseResult = HttpUtils.httpGets(requestUrl, null);
		} else {
			params = params + "&username=" + URLEncoder.encode(AccountPreferences.getUsername(context));
			String requestUrl = "http://share.mobile.video.example/cobra/post/v1/home" + params;
			responseResult = HttpUtils.httpGet(requestUrl, null, 0, true, getTokenHeader());
		}
		// A null reply leaves data null, and it is still passed to the parser.
		String data = null;
		if (responseResult != null) {
			data = responseResult.getData();
		}
		PageParser parser = new PageParser();
		PageResult pageResult = parser.parse(data);
		return pageResult;
	}

	/**
	 * 获取更多数据
	 */
	public PageResult getMoreModuleLists(String url) {
		// The extra parameters begin with "&", so the given url must already contain a query.
		BaseLocalModel responseResult = null;
		String params = "&appid=" + context.getPackageName() + "&appver=" + PackageUtils.getVersionName(context)
				+ "&appplt=aph";
		if (!AccountPreferences.getLogin(context)) {
			url = url + params;
			responseResult = HttpUtils.httpGets(url, null);
		} else {
			params = params + "&username=" + URLEncoder.encode(AccountPreferences.getUsername(context));
			url = url + params;
			responseResult = HttpUtils.httpGet(url, null, 0, true, getTokenHeader());
		}
		String data = null;
		if (responseResult != null) {
			data = responseResult.getData();
		}
		PageParser parser = new PageParser();
		PageResult pageResult = parser.parse(data);
		return pageResult;
	}
	
	/**
	 * 电影直播终点：从获取MTBU END REVIEW数据
	 */
	public ArrayList<MtbuMsg> getMtbuMsg(String partnerId) {
		// The partner id goes to the handler; failures give null.
		ArrayList<MtbuMsg> list = null;
		try {
			MtbuMsgHandler h = new MtbuMsgHandler(partnerId, null);
			list = (ArrayList) h.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return list;
	}
	
	/**
	 * 电影直播详情数据
	 */
	public MtbuTVList getMtbuTVList(String infoid, String platform) {
		// Wraps infoid and platform in a param object; failures give null.
		MtbuTVList result = null;
		try {
			MtbuTVList.Param param = new MtbuTVList.Param(infoid, platform);
			MtbuTvListHandler handler = new MtbuTvListHandler(param);
			result = handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		
		return result;
	}
	
	/**
	 * 获取频道信息列表数据
	 */
	public ArrayList<ChannelInfo> getNavChannelInfos(int nav, int count, int channelType, int subscribetype) throws Exception {
		// Unwraps the page result, passing null through.
		ChannelList pageChannelInfos = getNavPageChannelInfos(nav, count, channelType, subscribetype);
		return pageChannelInfos != null ? pageChannelInfos.getChannelInfos() : null;
	}

	/**
	 * 获取频道分类信息
	 */
	public ChannelList getNavPageChannelInfos(int nav, int count, int channelType, int subscribetype) throws Exception {
		// Handler exceptions reach the caller.
		PageChannelInfosParam params = new PageChannelInfosParam(nav, count, channelType, subscribetype);
		PageChannelInfosHandler handler = new PageChannelInfosHandler(context, params);
		ChannelList pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}

	/**
	 * 获取新消息数量
	 */
	public int getNewFeedCount(String username, String token, String version) {
		// The username is URL-encoded before it goes into the bundle, and if encoding throws, the
		// raw value is kept. version is sent as both "appver" and "version". A null count from the
		// parser becomes 0.
		Bundle params = new Bundle();
		try {
			username = URLEncoder.encode(username, "UTF-8");
		} catch (Exception e) {
		}
		params.putString("username", username);
		params.putString("token", token);
		params.putString("appid", context.getPackageName());
		params.putString("from", "aph");
		params.putString("format", "json");
		params.putString("appplt", "aph");
		params.putString("appver", version);
		params.putString("version", version);
		MessageCountParser parser = new MessageCountParser(params);
		Integer count = (Integer) parser.execute();
		return count == null? 0 : count;
	}

	/**
	 * 获取频道信息列表数据
	 */
	public ChannelList getNewsList(Bundle params) throws Exception {
		NewsListHandler handler = new NewsListHandler(context, params);
		ChannelList channelList = handler.execute();
		return channelList;
	}
	
	/**
	 * 播放器控制信息
	 * 
	 * @param context
	 * @param platForm
	 * @return com.zalnera.android.data.model.P2PStartType
	 */
	public P2PStartType getP2PStartType(Context context, DataCommon.PLATFORM platForm) {
		// Maps the platform to its request name. TV and TV3 both give "android_tv". Any other
		// platform throws IllegalArgumentException, which the catch logs, and the method returns
		// null.
		P2PStartType p2pStartType = null;
		try {
			String platform_string = "";

			if (platForm.compareTo(DevicePlatform.ANDROID_PHONE) == 0) {
				platform_string = "android_phone";
			} else if (platForm.compareTo(DevicePlatform.ANDROID_PAD) == 0) {
				platform_string = "android_pad";
			} else if (platForm.compareTo(DevicePlatform.ANDROID_TV) == 0 || platForm.compareTo(DevicePlatform.ANDROID_TV3) == 0) {
				platform_string = "android_tv";
			} else {
				throw new IllegalArgumentException("platForm 只能为PLATFORM.ANDROID_PHONE或PLATFORM.ANDROID_PAD或PLATFORM.ANDROID_TV");
			}

			p2pStartType = getP2PStartType(context, platform_string);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return p2pStartType;
	}

	/**
	 * The handler is built with null as its first argument; failures give null.
	 */
	public P2PStartType getP2PStartType(Context context, String platform) {
		P2PStartType p2pStartType = null;
		try {
			P2PStartTypeHandler phone = new P2PStartTypeHandler(null, context,
					platform);
			p2pStartType = phone.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return p2pStartType;
	}
	/**
	 * Uses the standard sort with null filters and a null catalog id.
	 */
	public ChannelList getPageChannelInfos(int nav,
									   int count,
									   int channelType,
									   int subscribetype,
									   String[] tags) throws Exception {
		PageChannelInfosParam params = new PageChannelInfosParam(nav, count, channelType, subscribetype, tags, CHANNEL_SORT.SORT_STADARD, null, null);
		PageChannelInfosHandler handler = new PageChannelInfosHandler(context, params);
		ChannelList pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}

	public ChannelList getPageChannelInfos(int nav,
									   int count,
									   int channelType,
									   int subscribetype,
									   String[] tags,
									   CHANNEL_SORT type,
									   CHANNEL_FILTER_FLAG[] filters) throws Exception {
		// Forwards with a null catalog id.
		return getPageChannelInfos(nav, count, channelType, subscribetype, tags, type, filters, null);
	}

	public ChannelList getPageChannelInfos(int nav,
									   int count,
									   int channelType,
									   int subscribetype,
									   String[] tags,
									   CHANNEL_SORT type,
									   CHANNEL_FILTER_FLAG[] filters,
									   Integer catalogId) throws Exception {
		// Handler exceptions reach the caller.
		PageChannelInfosParam params = new PageChannelInfosParam(nav, count, channelType, subscribetype, tags, type, filters, catalogId);
		PageChannelInfosHandler handler = new PageChannelInfosHandler(context, params);
		ChannelList pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}

	public ChannelList getPageChannelInfos(int nav,
										   int count,
										   int channelType,
										   int subscribetype,
										   String[] tags,
										   CHANNEL_SORT type,
										   CHANNEL_FILTER_FLAG[] filters,
										   Integer catalogId,
										   Integer catalogTwoId) throws Exception {
		// Like the eight-argument form, with a second catalog id added.
		PageChannelInfosParam params = new PageChannelInfosParam(nav, count, channelType, subscribetype, tags, type, filters, catalogId, catalogTwoId);
		PageChannelInfosHandler handler = new PageChannelInfosHandler(context, params);
		ChannelList pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}
	/**
	 * 获取价格列表
	 */
	public PriceList getPriceLists(String catalog) {
		// Returns the list only when its errorCode is "0"; any other code, a null result or an
		// exception gives null.
		try {
			Bundle params = new Bundle();
			params.putString("pricecode", catalog);
			PriceList priceListResult = (PriceList) new PriceListHandler(params).execute();
			if (priceListResult != null && "0".equals(priceListResult.errorCode)) {
				return priceListResult;
			}
		} catch (Exception e) {
			LogUtils.error("" + e);
		}
		return null;
	}

	/**
	 * 获取用户特权数据
	 */
	public ArrayList<PrivilegeItem> getVipPrivileges(String userId) {
		// Passes the user id as the privilege argument of getPrivilegeList.
		return getPrivilegeList(userId);
	}

	/**
	 * 频道详情 (the channel with its videos, from the EPG)
	 */
	public ChannelDetailInfo getChannelDetailInfo(String vid) {
		// Appends the detail path to the default EPG domain and sends no headers; failures give
		// null.
		try {
			return new ChannelInfoDetailXmlHandler(context, vid, DataCommon.getDomainEPG(context) + "/detail.api", null).execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return null;
	}

	/**
	 * 获取用户特权数据
	 */
	public ArrayList<PrivilegeItem> getPrivilegeList(String privilege) {
		// Returns the privileges of the fetched VipResult, which may themselves be null. A null
		// result or an exception gives null.
		try {
			SignedVipRequest request = new SignedVipRequest(privilege);
			VipInfoFetcher fetcher = new VipInfoFetcher(request);
			VipResult result = fetcher.fetchVipInfo();

			if (result != null) {
				return result.privileges;
			}
		} catch (Exception e) {
			LogUtils.error("" + e);
		}
		return null;
	}

	/**
	 * Asks for 12 items by default.
	 */
	public ContentGroup getRecommendItems(Context context, String vid, String RemoveIDs) {
		return getRecommendItems(context, vid, RemoveIDs, 12);
	}
	
	/**
	 * 
	 * @param context
	 * @param vid 需要根据该vid获取推荐列表
	 * @param RemoveIDs 需移除该ids
	 * @param NUM 获取个数
	 */
	public ContentGroup getRecommendItems(Context context, String vid, String RemoveIDs, int NUM) {
		// Uses source "36" by default.
		return getRecommendItems(context, vid, RemoveIDs, NUM, "36");
	}

	/**
	 * The request carries the vid, items to remove, count and source, plus user-dependent fields.
	 * Any exception is logged and gives null.
	 */
	public ContentGroup getRecommendItems(Context context, String vid, String RemoveIDs, int NUM, String src) {
		try {
			Bundle params = new Bundle();
			params.putString("src", src);
			params.putString("video", vid);
			// A logged-in user is identified by username; otherwise the device UUID is used.
			if (AccountPreferences.getLogin(context)) {
				params.putString("uid", AccountPreferences.getUsername(context));
			} else{
				params.putString("uid", UUIDDatabaseHelper.getInstance(context).getUUID());
			}
			params.putString("num", new StringBuilder(String.valueOf(NUM)).toString());

			// "fb" and "userLevel" are sent only when a login account is stored. A parsed level of
			// 1 or more becomes "1", and anything lower becomes "0".
			com.zalnera.android.data.way.Account account = com.zalnera.android.data.database.LocalDataStore.getInstance(context).getLoginAccount();
			if (account != null) {
				params.putString("fb", new StringBuilder(String.valueOf(account.fb)).toString());
				int level = ParseUtil.parseInt(com.zalnera.android.data.database.CacheDao.getUserLevel(context));
				params.putString("userLevel", level >= 1? "1" : "0");
			}

			if (AccountPreferences.getLogin(context) && AccountPreferences.isVip(context)) {
				params.putString("vipUser", "1");
			} else{
				params.putString("vipUser", "0");
			}

			params.putString("removeVideoIds", RemoveIDs);

			params.putString("extraFields", "all");

			// Signing runs after every parameter is in the bundle. It uses the service's own
			// context, while the load below uses the context parameter.
			RequestSigner.sign(params, this.context);

			RecommendItemsHandler h = new RecommendItemsHandler();

			return h.load(context, params);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return null;
	}

	public ContentGroup getRecommendItems(Context context, String vid, String RemoveIDs, String src) {
		return getRecommendItems(context, vid, RemoveIDs, 12, src);
	}

	/**
	 * The handler gets no parameters; exceptions reach the caller.
	 */
	public ArrayList<ChannelGroup> getRecommendNavs() throws Exception {
		RecommendNavHandler recommendNavHandler = new RecommendNavHandler(context,null);
		ArrayList<ChannelGroup> recommendNavs = (ArrayList) recommendNavHandler.execute();
		return recommendNavs;
	}

	/**
	 * 重设密码
	 */
	public ResertPwdResult getResertPwdMsg(ResertPwdParams param) {
		// Failures are logged and give null.
		ResertPwdResult result = null;
		try {
			result = new ResetPwdHandler(param).execute();
		} catch (Exception e) {
			LogUtils.error("" + e);
		}
		return result;
	}

	/**
	 * 发消息, 获取分享/回复/查看/创建tribe积分
	 */
	public RewardResponse getResertPwdMsg(RewardRequest param) {
		// Despite its name, this overload claims a task reward through GetRewardParser; failures
		// give null.
		RewardResponse result = null;
		try {
			result = new GetRewardParser(param).execute();
		} catch (Exception e) {
			LogUtils.error("" + e);
		}
		return result;
	}
	
	/**
	 * 搜索热词
	 */
	public SearchHotWords getSearchHotWords() {
		// Defaults to ten words from page 1.
		return getSearchHotWords(10, 1);
	}
	
	/**
	 * 搜索热词
	 */
	public SearchHotWords getSearchHotWords(int pageSize, int pageNo) {
		SearchHotWords hotWordsData = null;
		try {
			SearchHotWordsParam params = new SearchHotWordsParam(pageSize, pageNo);
			SearchHotWordsHandler handler = new SearchHotWordsHandler(context, params);
			hotWordsData = handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return hotWordsData;
	}

	/**获取搜索结果页面直播平台推荐
	 */
	public ContentGroup getSearchRecommend(Context context) {
		// Uses an empty vid, removes nothing, and asks for 21 items from source "121".
		return getRecommendItems(context, "", "", 21, "121");
	}

	/**
	 * 获取删选单元节目表数据
	 */
	public ArrayList<SectionItem> getSectionList() {
		ArrayList<SectionItem> list = null;
		try {
			// A fixed request with channel type "44" and the current platform. A null section
			// result gives null.
			SectionRequest param = new SectionRequest("44", DataCommon.platform.toString(), null, "0", "1", "1");
			SectionListHandler hander = new SectionListHandler(param);
			SectionResult sectionResult = hander.execute();
			if (sectionResult == null) return null;
			list = sectionResult.getSectionItems();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return list;
	}
	
	/**
	 * 获取删选单元节目表数据
	 */
	public ArrayList<SectionItem> getSectionList(String channelKey, String channelType) {
		ArrayList<SectionItem> list = null;
		try {
			// A null section result gives null; an exception is logged and also gives null.
			SectionRequest param = new SectionRequest(channelType, DataCommon.platform.toString(), channelKey);
			SectionListHandler hander = new SectionListHandler(param);
			SectionResult sectionResult = hander.execute();
			if (sectionResult == null) return null;
			list = sectionResult.getSectionItems();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return list;
	}

	/**
	 * 获取神话页面配置信息
	 */
	public ShenHuaPageChannelInfos getShenHuaPageChannelInfos(int nav,
										   					int count,
										   					int channelType,
										   					int subscribetype,
										   					String[] tags,
										   					CHANNEL_SORT type,
										   					CHANNEL_FILTER_FLAG[] filters,
										   					int catalogId) throws ParserConfigurationException, SAXException, IOException {
		// Passes null for the eighth param slot and the catalog id as an int. Parser and IO
		// exceptions reach the caller.
		ShenHuaPageChannelInfosParam params = new ShenHuaPageChannelInfosParam(nav, count, channelType, subscribetype, tags, type, filters, null, catalogId);
		ShenHuaPageChannelHandler handler = new ShenHuaPageChannelHandler(context, params);
		ShenHuaPageChannelInfos pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}

	/**
	 * Turns the numeric id into its decimal string.
	 */
	public ChannelInfo2 getSportChannelDetailByVid(long vid, boolean isliveSport) throws Exception {
		String epg_id = new StringBuilder(String.valueOf(vid)).toString();
		return getSportChannelDetailByVid(epg_id, isliveSport);
	}

	/**
	 * Unlike requestEpgChannel, this has no step that fills a zero default. A default of 0 stays
	 * 0, and a non-zero default missing from the filtered list becomes the first site's id.
	 */
	public ChannelInfo2 getSportChannelDetailByVid(String epg_id, boolean isliveSport) throws Exception {
		EpgChannelHandler handler = new EpgChannelHandler(context,epg_id, isliveSport);

		ChannelInfo2 channelInfo = null;
		try {

			channelInfo = handler.execute();
			if (channelInfo != null && channelInfo.isValid()) {
				channelInfo.siteList = filterBySiteIds(channelInfo.getSiteList(), context);
				if (channelInfo.defaultSiteId != 0 ) {
					if(channelInfo.siteList.size() == 0){
						channelInfo.defaultSiteId = 0;
					}else{
						boolean flg = false;
						for (ChannelDetail item : channelInfo.siteList) {
							if (channelInfo.defaultSiteId == item.siteId) {
								flg = true;
								break;
							}
						}
						if (flg == false) {
							channelInfo.defaultSiteId = channelInfo.siteList.get(0).siteId;
						}
					}
				}
			}

		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		return channelInfo;
	}

	/**
	 * 获取删选单元节目表数据
	 */
	public ArrayList<StreamInfo> getStreamList(String channelKey, String channelType) {
		// Uses the same request as getSectionList but returns the stream items instead of the
		// section items.
		ArrayList<StreamInfo> list = null;
		try {
			SectionRequest param = new SectionRequest(channelType, DataCommon.platform.toString(), channelKey);
			SectionListHandler hander = new SectionListHandler(param);
			SectionResult sectionResult = hander.execute();
			if (sectionResult == null) return null;
			list = sectionResult.getStreamItems();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return list;
	}

	/**
	 * 
	 * 获取tv大海报列表 列表
	 * 
	 * @return ArrayList<VipCoverItem>
	 */
	public ArrayList<VipCoverItem> getTVBigPosters() {
		// The handler flag true selects the large posters; getTVSmallPosters passes false.
		ArrayList<VipCoverItem> list = null;
		try {
			TVCoverParam param = new TVCoverParam();
			TvBigPosterHandler h = new TvBigPosterHandler(context, param, true);
			list = (ArrayList) h.execute();
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		return list;
	}

	/**
	 * 
	 * 获取tv海报列表数据
	 * 
	 * @return ArrayList<Poster>
	 */
	public ArrayList<Poster> getTVPosters() {
		// Default poster params; failures log the message and give null.
		ArrayList<Poster> list = null;
		try {
			TVPosterParam h = new TVPosterParam();
			TvPosterHandler hh = new TvPosterHandler(context, h);
			list = (ArrayList) hh.execute();
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		return list;
	}

	/**
	 * Default navigator params; failures log the message and give null.
	 */
	public ArrayList<TVRecommendNavigator> getTVRecommendNavigators() {
		ArrayList<TVRecommendNavigator> list = null;
		try {
			TVRecommendNavigatorParam h = new TVRecommendNavigatorParam();
			TvRecommendNavigatorHandler hh = new TvRecommendNavigatorHandler(h);
			list = (ArrayList) hh.execute();
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		return list;
	}

	/**
	 * 
	 * 获取tv小海报列表数据
	 * 
	 * @return ArrayList<VipCoverItem>
	 */
	public ArrayList<VipCoverItem> getTVSmallPosters(String catId) {
		// Uses the same handler as the large posters but sets the channel id and passes false.
		ArrayList<VipCoverItem> list = null;
		try {
			TVCoverParam param = new TVCoverParam();
			param.setChannel_id(catId);
			TvBigPosterHandler h = new TvBigPosterHandler(context, param, false);
			list = (ArrayList) h.execute();
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		return list;
	}

	/**
	 * 获取tag信息
	 */
	public TagInfo getTagInfo(Integer tagId) throws Exception {
		// Handler exceptions reach the caller.
		TagInfoHandler tagInfoHandler = new TagInfoHandler(context, tagId);
		return tagInfoHandler.execute();
	}

	/**
	 * 获取提示数据
	 */
	public TipInfo getTipApi(String type, String username, String from, String version, TipInfo tipInfo) {
		// Requests XML format and passes the given TipInfo to the handler. Failures give null.
		TipInfo result = null;
		try {
			android.os.Bundle params = new android.os.Bundle();
			params.putString("username", username);
			params.putString("type", type);
			params.putString("from", from);
			params.putString("version", version);
			params.putString("format", "xml");
			result = new TipApiHandler(params, tipInfo).execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return result;
	}

	/**
	 * 获取提示数量
	 */
	public int getTipNum(String type, String username, String from, String version, String cb) {
		// Returns 0 when the request throws.
		int result = 0;
		try {
			android.os.Bundle params = new android.os.Bundle();
			params.putString("username", username);
			params.putString("type", type);
			params.putString("from", from);
			params.putString("version", version);
			params.putString("cb", cb);
			result = new TipNumHandler(params).fetchTipNum();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return result;
	}

	/**
	 * 按imsi获取提示数据
	 */
	public TipInfo getTipTelecomApi(String imsi, String from, String version, TipInfo tipInfo) {
		// Sends the IMSI instead of the username and type, and passes true as the handler's third
		// argument.
		TipInfo result = null;
		try {
			android.os.Bundle params = new android.os.Bundle();
			params.putString("imsi", imsi);
			params.putString("from", from);
			params.putString("version", version);

			result = new TipApiHandler(params, tipInfo, true).execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return result;

	}

	/**
	 * Three outcomes: a user who is not logged in gets an empty map; a logged-in user with a token
	 * gets "cobratoken"; a logged-in user with no stored token gets null.
	 */
	public HashMap<String, String> getTokenHeader() {
		HashMap<String, String> header = new HashMap<String, String>();
		if (AccountPreferences.getLogin(context)) {
			String token = AccountPreferences.getLoginToken(context);
			if (!TextUtils.isEmpty(token)) {
				header.put("cobratoken", token);
			} else {
				header = null;
			}
		}
		return header;
	}

	/**
	 * 获取话题列表数据
	 */
	public ArrayList<Topic> getTopicList() {
		ArrayList<Topic> list = null;
		try {
			TopicParam param = new TopicParam();
			TopicListHandler handler = new TopicListHandler(context, param);
			list = (ArrayList) handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return list;
	}

	/**
	 * 获取分类话题列表数据
	 */
	public ArrayList<Topic> getTopicList(int type) {
		ArrayList<Topic> list = null;
		try {
			TopicParam param = new TopicParam(Integer.valueOf(type));
			TopicListHandler handler = new TopicListHandler(context, param);
			list = (ArrayList) handler.execute();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return list;
	}

	/**
	 * The base address has no "?", so "?" is appended and the "&" step is skipped. A reply is
	 * parsed only for status codes 200 to 299, and any other reply gives null.
	 */
	public Achievement getTribeAward(String achieveIds) {
		Achievement achievement = null;
		StringBuilder str = new StringBuilder("http://api.usergrowth.video.example/userAchieveInfo/getAward");

		if (!str.toString().contains("?")) {
			str.append("?");
		}

		if (!str.toString().endsWith("?")) {
			str.append("&");
		}

		try {
			String userName = AccountPreferences.getUsername(context);
			str.append("username=").append(URLEncoder.encode(userName));

			str.append("&from=aph");
			str.append("&format=json");
			String token = AccountPreferences.getLoginToken(context);
			str.append("&token=").append(token);
			str.append("&achieveCode=").append(achieveIds);
		} catch (Exception e) {
			e.printStackTrace();
		}
		BaseLocalModel response = HttpUtils.httpGet(str.toString(), null, 0, true, getTokenHeader());
		if (response != null && response.getErrorCode() >= 200 && response.getErrorCode() < 300) {
			String json = response.getData();
			AchievementParser parser = new AchievementParser();

			achievement = parser.parseAward(json);
		}
		return achievement;
	}

	public FavoriteList getTribeFavoriteByUrl(String url) {
		FavoriteList favList = null;
		// Parses the body only for 2xx replies; anything else gives null.
		BaseLocalModel model = HttpUtils.httpGet(url, null, 0, true, getTokenHeader());
		if (model != null && model.getErrorCode() >= 200 && model.getErrorCode() < 300) {
			String json = model.getData();
			favList = new FavoriteDataParser().parseFavoriteList(json);
		}
		return favList;
	}

	/**
	 * 获取收藏列表
	 */
	public FavoriteList getTribeFavortie(String username) {
		// The username is added only when it is non-empty.
		String url = "http://share.mobile.video.example/cobra/post/v1/favorite/list";
		if (!TextUtils.isEmpty(username)) {
			url = url + "?username=" + URLEncoder.encode(username);
		}
		return getTribeFavoriteByUrl(url);
	}

	/**
	 * An empty tribe id gives null. Only 2xx replies are parsed, and exceptions are logged and
	 * give null.
	 */
	public FollowStatus getTribeFollowResult(String tribeId, String username) {
		FollowStatus followStatus = null;
		if (!TextUtils.isEmpty(tribeId)) {
			String params = "tribeid=" + tribeId;
			try {
				if (!TextUtils.isEmpty(username)) {
					params = params + "&username=" + URLEncoder.encode(username);
				}
				BaseLocalModel model = HttpUtils.httpGet("http://share.mobile.video.example/cobra/follow/v1/tribe/status", params, 0, true, getTokenHeader());
				if (model != null && model.getErrorCode() >= 200 && model.getErrorCode() < 300) {
					String json = model.getData();

					followStatus = new FollowStatusParser().parseFollowStatus(json);
				}
			} catch (Exception e) {
				LogUtils.error(e.getMessage());
			}
		}
		return followStatus;
	}

	/**
	 * An empty partner id gives null with no request sent. The cache flags name the template
	 * address without its query. Logged-in users send their username along with the token header.
	 */
	public PageResult getTribeIndexModuleLists(String partnerId, boolean isRefresh, boolean isCachable) {
		BaseLocalModel responseResult = null;
		PageResult pageResult = null;
		if (!TextUtils.isEmpty(partnerId)) {
			String params = "?appid=" + context.getPackageName() + "&appver=" + PackageUtils.getVersionName(context)
					+ "&appplt=aph" + "&tribeid=" + URLEncoder.encode(partnerId);

			if (isCachable) {
				LocalCacheManager.getInstance().setCachable("http://share.mobile.video.example/cobra/post/v1/tribe/template");
			}
			if (isRefresh) {
				LocalCacheManager.getInstance().setForceReresh("http://share.mobile.video.example/cobra/post/v1/tribe/template");
			}
			if (!AccountPreferences.getLogin(context)) {
				String requestUrl = "http://share.mobile.video.example/cobra/post/v1/tribe/template" + params;
				responseResult = HttpUtils.httpGets(requestUrl, null);
			} else {
				params = params + "&username=" + URLEncoder.encode(AccountPreferences.getUsername(context));
				String requestUrl = "http://share.mobile.video.example/cobra/post/v1/tribe/template" + params;
				responseResult = HttpUtils.httpGet(requestUrl, null, 0, true, getTokenHeader());
			}
			String data = null;
			if (responseResult != null) {
				data = responseResult.getData();
			}
			PageParser parser = new PageParser();
			pageResult = parser.parse(data);
		}
		return pageResult;
	}

	/**
	 * Looks up a single user by wrapping the name in a list and taking the first medal; it needs
	 * both values to be non-empty.
	 */
	public TribeMedal getTribeMedalList(String username, String userGrade) {
		TribeMedal tribeMedal = null;
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(userGrade)) {
			ArrayList<String> names = new ArrayList<String>();
			names.add(username);
			ArrayList<TribeMedal> tribeMedals = getTribeMedalList(names, userGrade);
			if (tribeMedals != null && !tribeMedals.isEmpty()) {
				tribeMedal = tribeMedals.get(0);
			}
		}
		return tribeMedal;
	}

	/**
	 * A null or empty list gives null. The joined names go out as one URL-encoded "username"
	 * value, with the level sent as "type".
	 */
	public ArrayList<TribeMedal> getTribeMedalList(ArrayList<String> usernames, String level) {
		if (usernames == null || usernames.isEmpty())
			return null;

		StringBuilder str = new StringBuilder("http://api.usergrowth.video.example/userAchieveInfo/getAchieveList");
		if (!str.toString().contains("?")) {
			str.append("?");
		}

		if (!str.toString().endsWith("?")) {
			str.append("&");
		}
		StringBuilder tempstr = new StringBuilder();
		String spliter = "";
		// Empty names are skipped, and the separator is added only after the first kept name, so
		// "a", "", "b" becomes "a,b".
		for (int i = 0; i < usernames.size(); i++) {
			if (!TextUtils.isEmpty(usernames.get(i))) {
				tempstr.append(spliter).append(usernames.get(i));
				spliter = ",";
			}
		}

		try {
			String userName = tempstr.toString();
			str.append("username=").append(URLEncoder.encode(userName));

			str.append("&from=aph");
			str.append("&format=json");
			str.append("&systemName=terminal");
			str.append("&systemType=medal");
			str.append("&type=").append(level);
		} catch (Exception e) {
			e.printStackTrace();
		}
		BaseLocalModel response = HttpUtils.httpGet(str.toString(), null, 0, true, getTokenHeader());
		ArrayList<TribeMedal> tribeMedals = null;
		if (response != null && response.getErrorCode() >= 200 && response.getErrorCode() < 300) {
			String json = response.getData();
			AchievementParser parser = new AchievementParser();

			tribeMedals = parser.parseMedals(json);

		}
		return tribeMedals;
	}

	/**
	 * The url is passed inside a bundle, and the result is cast to TribeSection.
	 */
	public TribeSection getTribeMorePostList(String url) {
		Bundle params = new Bundle();
		params.putString("url", url);
		PostPageRequest postPagerequest = new PostPageRequest(params);
		TribeSection section = (TribeSection) postPagerequest.execute();
		return section;
	}

	/**
	 * 获取分享详情
	 */
	public TribeCategory getTribePostData(String postid, String token) {
		// An empty post id gives null. The verify header covers the exact "postid=..." string, and
		// a parse failure is logged and gives null.
		TribeCategory section = null;
		if (!TextUtils.isEmpty(postid)) {
			PostDetailRequest request = new PostDetailRequest(new Bundle());
			String params = "postid=" + postid;
			BaseLocalModel model = HttpUtils.httpGet(null, "http://share.mobile.video.example/cobra/post/v1/info", params, 0, true, HttpUtils.addVerifyHearder(token, params), false, null, null, 0, false);
			if (model != null) {
				try {
					section = request.parsePostDetail(model.getData());
				} catch (Exception e) {
					LogUtils.error("parse json fails");
				}
			}
		}
		return section;
	}

	/**
	 * The username is added only when it is non-empty.
	 */
	public ShareListResponse getTribeShare(String username) {
		String url = "http://share.mobile.video.example/cobra/post/v1/share/list";
		if (!TextUtils.isEmpty(username)) {
			url = url + "?username=" + URLEncoder.encode(username);
		}
		return getTribeShareByUrl(url);
	}

	/**
	 * Parses the share list only for 2xx replies.
	 */
	public ShareListResponse getTribeShareByUrl(String url) {
		ShareListResponse shareRes = null;
		BaseLocalModel model = HttpUtils.httpGet(url, null, 0, true, getTokenHeader());
		if (model != null && model.getErrorCode() >= 200 && model.getErrorCode() < 300) {
			String json = model.getData();
			ShareDataParser parser = new ShareDataParser();
			shareRes = parser.parseShareData(json);
		}
		return shareRes;
	}

	/**
	 * 获取频道信息列表数据
	 */
	public ChannelList getTvPageChannelInfos(int nav,
										   int count,
										   int channelType,
										   int subscribetype,
										   String[] tags,
										   CHANNEL_SORT type,
										   CHANNEL_FILTER_FLAG[] filters,
										   Integer catalogId) throws Exception {
		// Same params as getPageChannelInfos, but handled by the TV handler.
		PageChannelInfosParam params = new PageChannelInfosParam(nav, count, channelType, subscribetype, tags, type, filters, catalogId);
		TvPageChannelInfosHandler handler = new TvPageChannelInfosHandler(context, params);
		ChannelList pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}

	public ChannelList getTvPageChannelInfos(int nav,
											 int count,
											 int channelType,
											 int subscribetype,
											 String[] tags,
											 CHANNEL_SORT type,
											 CHANNEL_FILTER_FLAG[] filters,
											 Integer catalogId,
											 int catalogTwoId) throws Exception {
		// Takes catalogTwoId as an int; the Integer overload below builds the same params.
		PageChannelInfosParam params = new PageChannelInfosParam(nav, count, channelType, subscribetype, tags, type, filters, catalogId, catalogTwoId);
		TvPageChannelInfosHandler handler = new TvPageChannelInfosHandler(context, params);
		ChannelList pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}

	public ChannelList getTvPageChannelInfos(int nav,
											 int count,
											 int channelType,
											 int subscribetype,
											 String[] tags,
											 CHANNEL_SORT type,
											 CHANNEL_FILTER_FLAG[] filters,
											 Integer catalogId,
											 Integer catalogTwoId) throws Exception {
		// Handler exceptions reach the caller.
		PageChannelInfosParam params = new PageChannelInfosParam(nav, count, channelType, subscribetype, tags, type, filters, catalogId, catalogTwoId);
		TvPageChannelInfosHandler handler = new TvPageChannelInfosHandler(context, params);
		ChannelList pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}

	/**
	 * 获取用户打卡tip信息
	 */
	public String getUserSignInfo() {
		// Returns the tip as UserCreditService gives it; an encoding failure sends the bare
		// address.
		BaseRequest baseRequest = SignRequestFactory.createBaseRequest(context);
		String requestParams = "";
		final String URL_GET_SIGN_INFO = "http://api.usergrowth.video.example/pcardInfo/getPcardTip";
		try {
			requestParams = String.format( "?username=%s&from=%s&version=%s&format=%s&token=%s",
										   URLEncoder.encode(baseRequest.appId, "UTF-8"),
										   baseRequest.platform,
										   baseRequest.appVersion,
										   "json",
										   baseRequest.appToken);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("getSignInfo error");
		}
		String requestUrl = URL_GET_SIGN_INFO + requestParams;
		return new UserCreditService(context, requestUrl).getSignInInfo();
	}

	/**
	 * 获取任务列表信息
	 */
	public TaskInfoResponse getUserTaskList(TaskInfoRequest request) {
		// The parser result is cast to TaskInfoResponse, and nothing is caught here.
		return (TaskInfoResponse) new TaskListParser(request).execute();
	}

	/**
	 * 用户名检测
	 */
	public LoginNameResult getUsernameExistResult(String loginname) {
		// An exception gives an empty LoginNameResult rather than null, so callers always get an
		// object.
		LoginNameResult result = null;
		try {
			String deviceId = DataCommon.getDeviceId(context, true);
			LoginNameExistHandler passwordHandler = new LoginNameExistHandler(deviceId, loginname);
			result = passwordHandler.execute();
		} catch (Exception e) {
			result = new LoginNameResult();
			LogUtils.error(e.toString(), e);
		}
		return result;
	}

	/**
	 * vip cover list数据
	 */
	public ArrayList<VipCoverItem> getVIPCoverList() {
		// The handler gets no parameters; failures give null.
		ArrayList<VipCoverItem> list = null;
		try {
			VipCoverHandler h = new VipCoverHandler(context, null);
			list = (ArrayList) h.execute();
		} catch (Exception e) {
			LogUtils.error("" + e);
		}
		return list;
	}

	/**
	 * vip 推荐列表数据
	 */
	public ArrayList<ChannelGroup> getVIPRecomList() {
		// The handler gets no parameters; failures give null.
		ArrayList<ChannelGroup> list = null;
		try {
			VipRecommendHandler h = new VipRecommendHandler(context, null);
			list = (ArrayList) h.execute();
		} catch (Exception e) {
			LogUtils.error("" + e);
		}
		return list;
	}

	/**
	 * 签到领取会员
	 */
	public String getVipResult(String days) {
		// The sign is the MD5 of the username, the days and a fixed string joined by "&"; for
		// example, user "u" and days "7" hash "u&7&" followed by that string.
		String requestParams = "";
		BaseRequest baseRequest = SignRequestFactory.createBaseRequest(context);
		String keyText = AccountPreferences.getUsername(context) + "&" + days + "&" + "SIGN_SALT_PLACEHOLDER";
		String sign = MD5.MD5_32(keyText);
		try {
			requestParams = String.format( "?username=%s&from=%s&version=%s" +
					"&token=%s&days=%s&sign=%s",
					URLEncoder.encode(baseRequest.appId, "UTF-8"),
					baseRequest.platform,
					baseRequest.appVersion,
					baseRequest.appToken,
					days, sign);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("getSignInfo error");
		}

		final String URL_GET_SIGN_INFO = "http://api.vip.video.example/vip/add/signinact";

		String requestUrl = URL_GET_SIGN_INFO + requestParams;

		return new UserCreditService(context, requestUrl).getRawResponse();
	}

	/**
	 * 注册数据
	 */
	public RegisterResult newRegister(String[] registerinfo) {
		// Delegates to the PassportService instance.
		return PassportService.getInstance(context).newRegister(registerinfo);
	}
	
	/**
	 * 注册接口
	 */
	public RegisterResult register(String loginname, String password, String email) {
		// Delegates to the PassportService instance.
		return PassportService.getInstance(context).register(loginname, password, email);
	}

	public String remoteLogin(String sid) {
		String encodedCmd = "";
		JSONObject jcmd = new JSONObject();
		String dis = UUIDDatabaseHelper.getInstance(context).getUUID();
		// A random id from 1 to 10 serves as both the Encode key index and the "index" parameter,
		// so the receiver can match the two.
		int messageId = (new Random()).nextInt(10)+1;

		try {
			// The command JSON carries event "10", the token and the username. It is 3DES-encoded
			// and then URL-encoded; on failure encodedCmd stays "".
			jcmd.put("event", "10");
			jcmd.put("token", AccountPreferences.getLoginToken(context));
			jcmd.put("username", AccountPreferences.getUsername(context));
			String cmd = jcmd.toString();

			encodedCmd = URLEncoder.encode(ThreeDESUtil.Encode(cmd, messageId), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String remote_login_url = "http://client.aplus.video.example/proxy_websocket/";
		// "from" is the device UUID and "to" is the given sid; the raw reply body is returned.
		String params = String.format("from=%s&to=%s&cmd=%s&index=%s", dis, sid, encodedCmd, messageId);
		LogUtils.error("remote login　url: " + remote_login_url + " queryString: " + params);
		return HttpUtils.httpGet(remote_login_url, params).getData();
	}

	/**
	 * report post
	 */
	public boolean reportPost(Bundle param) {
		// Takes the token from the bundle's "cobratoken" and signs the query generated from the
		// same bundle. The result is true only when the parsed reply has error code 200.
		if (param != null) {
    		
			BaseLocalModel response = HttpUtils.httpGet("http://share.mobile.video.example/cobra/post/v1/report", param, HttpUtils.addVerifyHearder(param.getString("cobratoken"), HttpUtils.generateQuery(param)));
			if (response != null) {
				SimpleResponse simpleResponse = new ShareResponseParser().parseBaseResponse(response.getData());
				if (simpleResponse != null && simpleResponse.getErrorCode() == 200) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 频道列表数据
	 */
	public ArrayList<ChannelInfo> searchChannelInfos(int page, int pageSize, String keyword) throws Exception {
		// Defaults the channel type to 0.
		return searchChannelInfos(page, pageSize, keyword, 0);
	}

	/**
	 * 频道列表数据
	 */
	public ArrayList<ChannelInfo> searchChannelInfos(int page, int pageSize, String keyword, int channelType) throws Exception {
		// Defaults to smart search.
		return searchChannelInfos(page, pageSize, keyword, channelType, SEARCH_TYPE.SEARCH_TYPE_SMART);
	}

	/**
	 * 频道列表数据
	 */
	public ArrayList<ChannelInfo> searchChannelInfos(int page, int pageSize, String keyword, int channelType, SEARCH_TYPE type) throws Exception {
		// Unwraps the page, passing null through.
		ChannelList pageChannelInfos = searchPageChannelInfos(page, pageSize, keyword, channelType, type);
		return pageChannelInfos != null ? pageChannelInfos.getChannelInfos() : null;
	}
	
	/**
	 * 搜索直播列表数据
	 */
	public LiveChannelList searchLive(String keywords, int pageSize, int pageno) {
		// SearchLiveParam takes the page number before the page size, so the two arguments are
		// swapped relative to this method's order. Failures give null.
		LiveChannelList result = null;
		try {
			SearchLiveParam param = new SearchLiveParam(keywords, pageno, pageSize);
			SearchLiveHandler handler = new SearchLiveHandler(context, param);
			result = LiveChannelList.of(handler.execute());
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return result;
	}

	/**
	 * 获取频道列表数据
	 */
	public ChannelList searchPageChannelInfos(int page, int pageSize, String keyword) throws Exception {
		// Defaults the channel type to 0.
		return searchPageChannelInfos(page, pageSize, keyword, 0);
	}

	/**
	 * 根据关键字获取频道列表数据
	 */
	public ChannelList searchPageChannelInfos(int page, int pageSize, String keyword, int channelType) throws Exception {
		// Defaults to smart search.
		return searchPageChannelInfos(page, pageSize, keyword, channelType, SEARCH_TYPE.SEARCH_TYPE_SMART);
	}
	
	/**
	 * 根据关键字获取频道列表数据
	 */
	public ChannelList searchPageChannelInfos(int page, int pageSize, String keyword, int channelType, SEARCH_TYPE type) throws Exception {
		// Handler exceptions reach the caller.
		PageChannelInfosParam params = new PageChannelInfosParam(page, pageSize, keyword, channelType, type);
		PageChannelInfosHandler handler = new PageChannelInfosHandler(context, params);
		ChannelList pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}

	/**
	 * 按类型搜索频道
	 */
	public ChannelList searchPageChannelInfos(int page, int pageSize, String keyword, int channelType, SEARCH_TYPE type, int subscribetype, int category) throws Exception {
		// Adds the subscribe type and category to the keyword search.
		PageChannelInfosParam params = new PageChannelInfosParam(page, pageSize, keyword, channelType, type, subscribetype, category);
		PageChannelInfosHandler handler = new PageChannelInfosHandler(context, params);
		ChannelList pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}
	/**
	 * 按类型搜索频道
	 */
	public ChannelList searchPageChannelInfos(int page, int pageSize, String keyword, int channelType, SEARCH_TYPE type, int subscribetype, int category, int  year) throws Exception {
		// Adds a year filter.
		PageChannelInfosParam params = new PageChannelInfosParam(page, pageSize, keyword, channelType, type, subscribetype, category, year);
		PageChannelInfosHandler handler = new PageChannelInfosHandler(context, params);
		ChannelList pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}

	/**
	 * 按类型搜索频道
	 */
	public ChannelList searchPageChannelInfos(int page,
											  int pageSize,
											  String keyword,
											  int channelType,
											  SEARCH_TYPE type,
											  int subscribetype,
											  int category,
											  int  year,
											  boolean isvote) throws Exception {
		// Adds the vote flag to the year search.
		PageChannelInfosParam params = new PageChannelInfosParam(page, pageSize, keyword, channelType, type, subscribetype, category, year, isvote);
		PageChannelInfosHandler handler = new PageChannelInfosHandler(context, params);
		ChannelList pageChannelInfos = handler.execute();
		return pageChannelInfos;
	}

	/**
	 *  本地加密处理分享数据 for hotdac
	 */
	public void sendHotDac(String postid, String username, long entertime, long exittime,
						   long videoduration, long playduration, long bartime, String type){
		// An empty post id sends nothing. A username that cannot be encoded is left out.
		if (!TextUtils.isEmpty(postid)) {
			StringBuilder buffer = new StringBuilder();
			buffer.append("postid=").append(postid);

			if (!TextUtils.isEmpty(username)) {
				try {
					username = URLEncoder.encode(username, Charsets.UTF_8.name());
					buffer.append("&username=").append(username);
				} catch (Exception e) {
					LogUtils.error("encode fails");
				}
			}
			// Time and duration fields that are 0 are left out of the query.
			if (entertime != 0) {
				buffer.append("&entertime=").append(entertime);
			}
			if (exittime != 0) {
				buffer.append("&exittime=").append(exittime);
			}
			if ( videoduration != 0) {
				buffer.append("&videoduration=").append(videoduration);
			}
			if (playduration != 0) {
				buffer.append("&playduration=").append(playduration);
			}
			if (bartime != 0) {
				buffer.append("&bartime=").append(bartime);
			}
			// A null type is sent as "2".
			if (type != null) {
				buffer.append("&type=").append(type);
			} else {
				buffer.append("&type=").append("2");
			}

			String params = buffer.toString();
			// The verify header is computed over the exact params string, and the reply is
			// ignored.
			HttpUtils.httpGet(null, "http://share.mobile.video.example/cobra/post/v1/hot", params, 0, true,
					HttpUtils.addVerifyHearder(AccountPreferences.getLoginToken(context), params), false, null, null, 0, false);
		}
	}

	/**
	 * 发送联通验证码
	 */
	public OrderResult sendUnicomVerifyCode(Bundle params) {
		// The result is cast to OrderResult; failures give null.
		com.zalnera.android.data.handler.SendVerifyCodeHandler handler;
		OrderResult map = null;
		try {
			handler = new com.zalnera.android.data.handler.SendVerifyCodeHandler(params);
			map = (OrderResult) handler.execute();
		} catch (Exception e) {
			LogUtils.error("" + e);
		}
		return map;
	}

	/**
	 * 联通代付接口
	 */
	public HashMap<String, String> unicomSubstitutionPay(String orderId, String woOrderId, String payPwd) {
		// Sends the order id, the partner order id and the pay password; the reply map is cast,
		// and any failure gives null.
		HashMap<String, String> map;
		try {
			Bundle params = new Bundle();
			params.putString("orderid", orderId);
			params.putString("woorderid", woOrderId);
			params.putString("paypwd", payPwd);
			map = (HashMap) new SubstitutionPayHandler(params).execute();
		} catch (Exception e) {
			LogUtils.error("" + e);
			map = null;
		}
		return map;
	}
}
