/*
 * Builds recommendation report records from account, device and content data and sends them as GET
 * query strings on background threads. Each build method starts with fillCommonParams for user,
 * version, platform and the default scene, then sets its action-specific fields.
 * sendRecommendAsync and sendRecommendFullAsync start a thread that calls sendRecommendReport in
 * its short or full form. A user-type value read from the stored account is cached in static
 * fields shared by all instances.
 */
package com.zalnera.android.data.report;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.database.LocalDataStore;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ContentGroup;
import com.zalnera.android.data.model.RecommendItem;
import com.zalnera.android.data.way.Account;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.TelephonyUtils;

import java.net.URLEncoder;

public class RecommendReporter {

    /**
     * Elapsed-realtime moment of the last account read; 0 means never read, which forces the first
     * fetchSourceId call to read.
     */
    private static long lastFetchTime;
    /**
     * Stays -1 until an account is found and keeps its last value when a later read finds none; -1
     * is clamped to 0 when the report is sent.
     */
    private static int cachedSourceId = -1;
    private Context context;

    public RecommendReporter(Context context) {
        this.context = context;
    }

    /**
     * Joins the group's item ids with commas and drops the final comma, so ids 5 and 9 give "5,9";
     * a null or zero-count group gives an empty string.
     */
    private String joinContentIds(ContentGroup group) {
        if (group == null || group.getCount() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (RecommendItem item : group.getItems()) {
            sb.append(item.getId());
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * With first true only the user, scene, current channel and uuid fields are sent; with first
     * false the item fields follow. Empty or null values still appear as a bare key such as uid=,
     * and other values are URL-encoded as UTF-8.
     */
    final void sendRecommendReport(RecommendParams param, boolean first) {
        try {
            if (param != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("http://plt.data.example/frontendrec/1.html");
                sb.append("?");
                sb.append("puid=").append(TextUtils.isEmpty(param.puid) ? "" : URLEncoder.encode(param.puid, "UTF-8")).append("&");
                sb.append("vip=").append(TextUtils.isEmpty(param.vip) ? "" : URLEncoder.encode(param.vip, "UTF-8")).append("&");
                sb.append("uid=").append(TextUtils.isEmpty(param.uid) ? "" : URLEncoder.encode(param.uid, "UTF-8")).append("&");
                // 1 is passed to ParseUtil as the fallback value; the result is then clamped to
                // 0..2, so 5 becomes 2 and the cached -1 becomes 0.
                int ut = ParseUtil.parseInt(param.userType, 1);
                ut = ut > 2 ? 2 : (ut < 0 ? 0 : ut);
                sb.append("ut=" + ut + "&");
                sb.append("sv=").append(TextUtils.isEmpty(param.systemVersion) ? "" : URLEncoder.encode(param.systemVersion, "UTF-8")).append("&");
                sb.append("plt=").append(TextUtils.isEmpty(param.platform) ? "" : URLEncoder.encode(param.platform, "UTF-8")).append("&");
                sb.append("act=").append(TextUtils.isEmpty(param.action) ? "" : URLEncoder.encode(param.action, "UTF-8")).append("&");
                sb.append("sc=").append(TextUtils.isEmpty(param.scene) ? "" : URLEncoder.encode(param.scene, "UTF-8")).append("&");
                sb.append("chnCurID=").append(TextUtils.isEmpty(param.currentChannelId) ? ""
                        : URLEncoder.encode(param.currentChannelId, "UTF-8")).append("&");
                sb.append("chnCurTitle=").append(TextUtils.isEmpty(param.currentChannelTitle) ? ""
                        : URLEncoder.encode(param.currentChannelTitle, "UTF-8")).append("&");
                sb.append("uuid=").append(TextUtils.isEmpty(param.uuid) ? "" : URLEncoder.encode(param.uuid, "UTF-8")).append("&");
                if (!first) {
                    sb.append("jump=").append(TextUtils.isEmpty(param.jump) ? "" : URLEncoder.encode(param.jump, "UTF-8")).append("&");
                    sb.append("chn=").append(TextUtils.isEmpty(param.channel) ? "" : URLEncoder.encode(param.channel, "UTF-8")).append("&");
                    sb.append("title=").append(TextUtils.isEmpty(param.title) ? "" : URLEncoder.encode(param.title, "UTF-8")).append("&");
                    sb.append("chnAll=").append(TextUtils.isEmpty(param.channelAll) ? "" : URLEncoder.encode(param.channelAll, "UTF-8")).append("&");
                    sb.append("chnNum=").append(TextUtils.isEmpty(param.channelNum) ? "" : URLEncoder.encode(param.channelNum, "UTF-8")).append("&");
                    sb.append("rk=").append(TextUtils.isEmpty(param.rank) ? "" : URLEncoder.encode(param.rank, "UTF-8")).append("&");
                    sb.append("al=").append(TextUtils.isEmpty(param.algorithm) ? "" : URLEncoder.encode(param.algorithm, "UTF-8")).append("&");
                    sb.append("vsc=").append(TextUtils.isEmpty(param.videoSource) ? "" : URLEncoder.encode(param.videoSource, "UTF-8")).append("&");
                }
                // Every appended pair ends with &, so this strips the last one.
                sb.deleteCharAt(sb.length() - 1);
                String url = sb.toString();
                LogUtils.info("recommend dac response code->" + HttpUtils.httpGet(url, null).getData());
            }
        } catch (Exception e) {

        }
    }

    /**
     * vip is 2 for a logged-in VIP, 1 for another logged-in user and 0 for a guest, whose uid is
     * the device id instead of the username. Scene defaults to 4 here; callers that need another
     * scene overwrite it after this call.
     */
    private void fillCommonParams(RecommendParamsBuilder builder) {
        builder.setPuid(TelephonyUtils.getDeviceId(context));
        if (AccountPreferences.getLogin(context)) {
            if (AccountPreferences.isVip(context)) {
                builder.setVip("2");
            } else {
                builder.setVip("1");
            }
            builder.setUid(AccountPreferences.getUsername(context));
        } else {
            builder.setVip("0");
            builder.setUid(TelephonyUtils.getDeviceId(context));
        }
        builder.setUserType(String.valueOf(fetchSourceId()));
        builder.setSystemVersion(DataCommon.getVersionName(context));
        builder.setPlatform(getPlatformTag());
        builder.setScene("4");
    }

    // Re-reads the stored account at most once every 10 seconds
    private int fetchSourceId() {
        // The first check covers the never-read case; the second compares against the 10000 ms
        // window. The timestamp is updated before the read, so a read that finds no account is not
        // retried within the window.
        if (lastFetchTime == 0 || SystemClock.elapsedRealtime() - lastFetchTime > 10000) {
            lastFetchTime = SystemClock.elapsedRealtime();
            Account account = LocalDataStore.getInstance(context).getAccount();
            if (account != null) {
                cachedSourceId = account.userType;
            }
        }
        return cachedSourceId;
    }

    public RecommendParams buildClickRecord(ChannelInfo currentChannel, ContentGroup group, RecommendItem item, String content, int rank) {
        return buildClickRecordWithExtra(currentChannel, group, item, content, rank, null);
    }

    /**
     * item, group and currentChannel are all dereferenced and must be non-null. A non-null extra
     * replaces the default scene 4; videoSource is the literal text null, not an absent value.
     */
    public RecommendParams buildClickRecordWithExtra(ChannelInfo currentChannel, ContentGroup group, RecommendItem item, String content, int rank, String extra) {
        RecommendParamsBuilder builder = new RecommendParamsBuilder();
        fillCommonParams(builder);
        if (extra != null) {
            builder.setScene(extra);
        }
        builder.setAction("clkd");
        builder.setJumpTarget("2");
        builder.setChannel(String.valueOf(item.getId()));
        builder.setTitle(item.getTitle());
        builder.setChannelAll(content);
        builder.setChannelNum(String.valueOf(group.getCount()));
        builder.setCurrentChannelId(String.valueOf(currentChannel.getVid()));
        builder.setCurrentChannelTitle(currentChannel.getTitle());
        builder.setUuid(group.getUuid());
        builder.setRank(String.valueOf(rank));
        builder.setAlgorithm(item.getAlgorithm());
        builder.setVideoSource("null");
        return builder.getParams();
    }

    /**
     * Unlike the channel click record, the content list is joined here from the group and the
     * current channel fields are empty, so chnCurID and chnCurTitle go out with no value; the tab
     * index becomes the scene.
     */
    public RecommendParams buildContentClickRecord(ContentGroup group, RecommendItem item, int rank, int clickTabIndex) {
        RecommendParamsBuilder builder = new RecommendParamsBuilder();
        fillCommonParams(builder);
        builder.setAction("clkd");
        builder.setJumpTarget("2");
        builder.setScene(String.valueOf(clickTabIndex));
        builder.setChannel(String.valueOf(item.getId()));
        builder.setTitle(item.getTitle());
        builder.setChannelAll(joinContentIds(group));
        builder.setChannelNum(String.valueOf(group.getCount()));
        builder.setCurrentChannelId("");
        builder.setCurrentChannelTitle("");
        builder.setUuid(group.getUuid());
        builder.setRank(String.valueOf(rank));
        builder.setAlgorithm(item.getAlgorithm());
        builder.setVideoSource("null");
        return builder.getParams();
    }

    /**
     * Sets exactly the fields the short form of sendRecommendReport sends, with scene left at the
     * default 4.
     */
    public RecommendParams buildShowRecord(String channelId, String channelTitle, String uuid) {
        RecommendParamsBuilder builder = new RecommendParamsBuilder();
        fillCommonParams(builder);
        builder.setAction("show");
        builder.setCurrentChannelId(channelId);
        builder.setCurrentChannelTitle(channelTitle);
        builder.setUuid(uuid);
        return builder.getParams();
    }

    /**
     * Same as buildShowRecord except the nav index replaces the default scene.
     */
    public RecommendParams buildShowRecordWithIndex(String channelId, String channelTitle, String uuid, int nav) {
        RecommendParamsBuilder builder = new RecommendParamsBuilder();
        fillCommonParams(builder);
        builder.setAction("show");
        builder.setScene(String.valueOf(nav));
        builder.setCurrentChannelId(channelId);
        builder.setCurrentChannelTitle(channelTitle);
        builder.setUuid(uuid);
        return builder.getParams();
    }

    /**
     * Maps DataCommon.platform to a short tag, grouping phone, TV, pad and box values; any value
     * not listed gives unknown. ShareReporter.getPlatformTag uses the same mapping.
     */
    public String getPlatformTag() {
        String plt = "unknown";
        switch (DataCommon.platform) {
            case ANDROID_PHONE:
            case ANDROID3:
            case IPHONE3:
                plt = "aph";
                break;
            case ANDROID_TV:
            case ANDROID_TV3:
            case SILVERLIGHT:
            case HONEY:
                plt = "atv";
                break;
            case ANDROID_PAD:
                plt = "apd";
                break;
            case PPBOX:
                plt = "box";
                break;
        }
        return plt;
    }

    /**
     * Starts a new thread per call that sends the short form, leaving item fields out.
     */
    public void sendRecommendAsync(RecommendParams params) {
        new ShortRecommendThread(this, params).start();
    }

    /**
     * Starts a new thread per call that sends the full form with item fields.
     */
    public void sendRecommendFullAsync(RecommendParams params) {
        new FullRecommendThread(this, params).start();
    }

}
