/*
 * Builds an authenticated GET to the invoke/isup endpoint for a batch of feeds at once. The
 * platform fills the URL template, the feed ids are folded into one comma-separated feedids query
 * parameter, and the auth key is turned into request headers by CommentSysAuth.
 */
package com.zalnera.android.data.comments.v2comments;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpGetString;

import java.util.Map;

/**
 * 批量测试是否赞过
 *
 */
public class BatchTestIsUp extends HttpGetService<HttpGetString> {

    private String platform;
    private String authKey;

    /**
     * Order is kept in the joined parameter; a null or empty array yields an empty feedids value.
     */
    private String[] feedIds;

    protected BatchTestIsUp() {
        super(null);
    }

    @Override
    protected boolean isEncode() {
        return false;
    }

    @Override
    protected String resolveUrl(String template) {
        return ReplaceBraceValue.replaceBraceValues(template, platform);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> paramsMap = super.getParams();
        final StringBuilder sb = new StringBuilder();
        // For ids {"a","b"} the loop builds "a,b," and the delete below trims it to "a,b"; with no
        // ids the buffer stays empty and nothing is deleted.
        if (null != feedIds) {
            for (String feedId : feedIds) {
                sb.append(feedId).append(",");
            }
        }
        // drop the trailing comma
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        // The key is always put, even when empty, replacing anything the base map already held
        // under feedids.
        paramsMap.put("feedids", sb.toString());
        return paramsMap;
    }

    @Override
    protected Map<String, String> getHeaders() {
        return CommentSysAuth.buildAuthHeaders(authKey);
    }

    @Override
    protected String getBaseUrl() {
        return "https://api.sc.ixraren.com/sc/v2/{platform}/feed/info/invoke/isup";
    }
}
