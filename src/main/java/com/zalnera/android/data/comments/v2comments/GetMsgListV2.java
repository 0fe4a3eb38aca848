/*
 * Fetches a user's message list as GetMsgListModelV2 with an authenticated GET. Everything comes
 * from one Params object: its platform and username fill the URL path, its authKey gives the
 * headers, and the paging values it maps out are merged into the query parameters.
 */
package com.zalnera.android.data.comments.v2comments;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.data.comments.model.v2comments.GetMsgListModelV2;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpParameters;

import java.util.Map;

/**
 * V2版接口 - 消息列表
 *
 */
public class GetMsgListV2 extends HttpGetService<GetMsgListModelV2> {

    /**
     * Extends the shared feed-list paging parameters with the user and auth key; both fields are
     * package-private, so only this package can set them.
     */
    public static final class Params extends com.zalnera.android.data.comments.common.ComNewStateListParam {
        String username, authKey;
    }

    /**
     * Must be set before the request is built, since resolveUrl, getHeaders and getParams all
     * dereference it.
     */
    private Params params;

    protected GetMsgListV2() {
        super(null);
    }

    @Override
    protected String resolveUrl(String template) {
        return ReplaceBraceValue.replaceBraceValues(template, params.getPlatform(), params.username);
    }

    @Override
    protected Map<String, String> getHeaders() {
        return CommentSysAuth.buildAuthHeaders(params.authKey);
    }

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> paramsMap = super.getParams();
        HttpParameters.putAll(params.getParamsMap(), paramsMap);
        return paramsMap;
    }

    @Override
    protected String getBaseUrl() {
        return "https://api.sc.ixraren.com/sc/v2/{platform}/user/{username}/msg";
    }
}
