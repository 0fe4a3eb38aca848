/*
 * Fetches the top feed list for one reference id as a raw string, with platform and refId filling
 * the URL path in that order; it adds no auth headers of its own and calls the CDN host over plain
 * HTTP.
 */
package com.zalnera.android.data.comments.v2comments;

import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpGetString;

/**
 * 查看热门新鲜事列表
 *
 */
public class GetHotNewStateIdsV2 extends HttpGetService<HttpGetString> {

    private String platform;
    private String refId;

    protected GetHotNewStateIdsV2() {
        super(null);
    }

    @Override
    protected String resolveUrl(String template) {
        return ReplaceBraceValue.replaceBraceValues(template, platform, refId);
    }

    @Override
    protected String getBaseUrl() {
        return "http://apicdn.sc.ixraren.com/sc/v2/{platform}/ref/{refid}/feed/top";
    }
}
