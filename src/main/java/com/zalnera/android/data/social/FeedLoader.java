/*
 * Loads a single feed entry through HttpGeter. The ref and feed ids fill the path template, the
 * remaining params go in the query, and FeedResponseListener parses the reply for the callback.
 */
package com.zalnera.android.data.social;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.util.HttpGeter;
import com.zalnera.android.util.PreConditions;

import java.util.Map;

public class FeedLoader extends FeedUrlBuilder {

    /**
     * For refId "r1" and feedId "f9", buildUrl turns this into .../ref/r1/feed/f9.
     */
    private String feedUrl = "http://feed-cdn.example/sc/v1/ref/{refid}/feed/{feedid}";

    public final Context context;

    public FeedLoader(Context context) {
        this.context = context;
    }

    /**
     * @param params api接口参数
     * @param callback 返回监听器
     */
    public void loadFeed(final FeedParams params, final FeedCallback callback) {
        try {
            PreConditions.checkNotNull(params);
            PreConditions.checkNotNull(callback);

            String url = buildUrl(params, feedUrl);
            Map<String, String> args = this.buildParams(params);

            new HttpGeter().get(url, args, new FeedResponseListener(this, callback));

        } catch (Exception e) {
            // Anything thrown while building or starting the request reaches callback.onError
            // instead of the caller.
            if (e != null && callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * 通过直接给出的referenceId和feedId，使用默认的参数来获取Feed
     *
     * @param refId 引用id
     * @param feedId 每条具体的feedId
     * @param callback 请求回调方法
     */
    public void loadFeedByIds(final String refId, final String feedId, final FeedCallback callback) {
        // FeedParams defaults supply pagesize 5 and from "aph"; vid and feedids stay unset and are
        // left out of the query.
        loadFeed(new FeedParamsBuilder().setRefId(refId).setFeedId(feedId).setVersion(DataCommon.getVersionName(context)).getParams(), callback);
    }
}
