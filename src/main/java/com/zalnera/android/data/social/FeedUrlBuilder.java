/*
 * Helpers for feed loaders. buildUrl fills the two brace placeholders of a URL template with refId
 * and feedId, and buildParams turns FeedParams into query parameters while skipping null values.
 */
package com.zalnera.android.data.social;

import com.zalnera.android.util.Maps;
import com.zalnera.android.util.Strings;

import java.util.Map;

public class FeedUrlBuilder {
    protected final String url;

    public FeedUrlBuilder() {
        this.url = "";
    }

    protected String buildUrl(final FeedParams params, final String urlWithPlaceHolder) {
        String re = urlWithPlaceHolder;
        // With null params or an empty template, the template is returned unchanged.
        if (params != null && !Strings.isNullOrEmpty(re)) {
            final String refId = params.getRefId();
            final String feedId = params.getFeedId();

            // 正则换站位符
            final String regEx = "([{].*?[}])(.*?)([{].*?[}])";
            final String feed = refId + "$2" + feedId;
            re = urlWithPlaceHolder.replaceAll(regEx, feed);
        }
        return re;
    }

    protected Map<String, String> buildParams(final FeedParams params) {
        Map<String, String> paramsMap = Maps.newHashMap();

        // refid 参数
        final String refId = params.getRefId();
        if (refId != null) {
            paramsMap.put("refid", refId);
        }

        // vid 参数
        final String vid = params.getVid();
        if (vid != null) {
            paramsMap.put("vid", vid);
        }

        // feedids 参数
        final String feedids = params.getFeedIds();
        if (feedids != null) {
            paramsMap.put("feedids", feedids);
        }

        final String pageSize = params.getPageSize();
        if (pageSize != null) {
            paramsMap.put("pagesize", pageSize);
        }

        // from is "aph" whenever a page size is present; FeedParams's own from field is not read
        // here.
        final String from = params.getPageSize() == null ? null : "aph";
        if (from != null) {
            paramsMap.put("from", from);
        }

        // version 参数
        final String version = params.getVersion();
        if (version != null) {
            paramsMap.put("version", version);

        }

        return paramsMap;
    }

}
