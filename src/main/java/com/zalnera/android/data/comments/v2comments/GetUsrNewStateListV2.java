/*
 * Fetches a user's own feed list as GetUsrNewStateListModel from the CDN host without auth
 * headers. A Params object holds the platform, username and paging values: the first two fill the
 * URL path, and whatever its getParamsMap yields is merged into the query parameters.
 */
package com.zalnera.android.data.comments.v2comments;

import com.zalnera.android.data.comments.common.ComNewStateListParam;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.data.comments.model.v2comments.GetUsrNewStateListModel;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpParameters;

import java.util.Map;

/**
 * 获取用户自己的新鲜事
 *
 */
public class GetUsrNewStateListV2 extends HttpGetService<GetUsrNewStateListModel> {

    public static final class Params extends ComNewStateListParam {
        String username;
    }

    /**
     * Must be set before the request is built, since resolveUrl and getParams dereference it.
     */
    private Params params;

    protected GetUsrNewStateListV2() {
        super(null);
    }

    @Override
    protected String resolveUrl(String template) {
        return ReplaceBraceValue.replaceBraceValues(template, params.getPlatform(), params.username);
    }

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> paramsMap = super.getParams();
        HttpParameters.putAll(params.getParamsMap(), paramsMap);
        return paramsMap;
    }

    @Override
    protected String getBaseUrl() {
        return "http://apicdn.sc.ixraren.com/sc/v2/{platform}/user/{username}/feed";
    }
}
