/*
 * Builds share report records and sends them as GET query strings on a background thread.
 * buildShareParams fills the stored uuid, the logged-in username, platform tag, app version and
 * package name, then the caller's channel, destination, content and link; sendShareAsync hands the
 * record to a ShareThread, which calls reportShare.
 */
package com.zalnera.android.data.report;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.PackageUtils;

import java.net.URLEncoder;

public class ShareReporter {

    private Context context;

    public ShareReporter(Context context) {
        this.context = context;
    }

    /**
     * Same platform mapping as RecommendReporter.getPlatformTag, but static; values not listed
     * give unknown.
     */
    public static String getPlatformTag() {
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
     * Every field appears as key= even when empty, other values are URL-encoded as UTF-8, and the
     * trailing & is removed. buildShareParams leaves type, zoneName and zoneUrl unset, so those go
     * out empty unless the caller sets them on the returned object.
     */
    final void reportShare(ShareParams param) {
        try {
            if (param != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("http://share.data.example/1.html");
                sb.append("?");
                sb.append("_t=").append(TextUtils.isEmpty(param.type) ? "" : URLEncoder.encode(param.type, "UTF-8")).append("&");
                // The uid key carries the stored uuid, not an account id.
                sb.append("uid=").append(TextUtils.isEmpty(param.uuid) ? "" : URLEncoder.encode(param.uuid, "UTF-8")).append("&");
                sb.append("username=").append(TextUtils.isEmpty(param.username) ? "" : URLEncoder.encode(param.username, "UTF-8")).append("&");
                sb.append("appplt=").append(TextUtils.isEmpty(param.platform) ? "" : URLEncoder.encode(param.platform, "UTF-8")).append("&");
                sb.append("appver=").append(TextUtils.isEmpty(param.version) ? "" : URLEncoder.encode(param.version, "UTF-8")).append("&");
                sb.append("appid=").append(TextUtils.isEmpty(param.appId) ? "" : URLEncoder.encode(param.appId, "UTF-8")).append("&");
                sb.append("cid=").append(TextUtils.isEmpty(param.channelId) ? "" : URLEncoder.encode(param.channelId, "UTF-8")).append("&");
                sb.append("dest=").append(TextUtils.isEmpty(param.destination) ? "" : URLEncoder.encode(param.destination, "UTF-8")).append("&");
                sb.append("content=").append(TextUtils.isEmpty(param.content) ? "" : URLEncoder.encode(param.content, "UTF-8")).append("&");
                sb.append("url=").append(TextUtils.isEmpty(param.url) ? "" : URLEncoder.encode(param.url, "UTF-8")).append("&");
                sb.append("ztname=").append(TextUtils.isEmpty(param.zoneName) ? "" : URLEncoder.encode(param.zoneName, "UTF-8")).append("&");
                sb.append("zturl=").append(TextUtils.isEmpty(param.zoneUrl) ? "" : URLEncoder.encode(param.zoneUrl, "UTF-8")).append("&");
                sb.deleteCharAt(sb.length() - 1);
                String url = sb.toString();
                LogUtils.info("share dac response code->" + HttpUtils.httpGet(url, null).getData());
            }
        } catch (Exception e) {

        }
    }

    /**
     * username stays unset for a guest, so its query value is empty; appId is the package name.
     */
    private ShareParams buildBaseShareParams() {
        ShareParams params = new ShareParams();
        params.uuid = UUIDDatabaseHelper.getInstance(context).getUUID();
        if (AccountPreferences.getLogin(context)) {
            params.username = AccountPreferences.getUsername(context);
        }
        params.platform = getPlatformTag();
        params.version = PackageUtils.getVersionName(context);
        params.appId = context.getPackageName();
        return params;
    }

    /**
     * Overwrites only the four caller fields on the base record; null arguments simply send empty
     * values.
     */
    public ShareParams buildShareParams(String channelId, String destination, String content, String url) {
        ShareParams params = buildBaseShareParams();
        params.channelId = channelId;
        params.destination = destination;
        params.content = content;
        params.url = url;
        return params;
    }

    /**
     * Each call starts its own thread, so the request runs off the caller's thread.
     */
    public void sendShareAsync(ShareParams params) {
        new ShareThread(this, params).start();
    }


}
