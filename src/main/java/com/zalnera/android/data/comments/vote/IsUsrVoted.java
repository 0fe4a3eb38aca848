/*
 * Asks with one GET whether a user has already voted on one vote. voteId goes into the URL path
 * and userToken goes into auth headers built by CommentSysAuth.
 */
package com.zalnera.android.data.comments.vote;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpGetString;

import java.util.Map;

/**
 * 检查投票是否重复
 * 该类设计中只接受一个voteId和一个userToken
 * 如需查找多个vote和token的状态，请循环调用此方法！！！
 *
 */
public class IsUsrVoted extends HttpGetService<HttpGetString> {
    private String voteId;
    private String userToken;

    @Override
    protected String resolveUrl(String resource) {
        // voteId replaces the {voteid} placeholder of the base URL.
        return ReplaceBraceValue.replaceAllBraces(resource, voteId);
    }

    @Override
    protected Map<String, String> getHeaders() {
        // The headers come only from CommentSysAuth for userToken, because super.getHeaders() is
        // not consulted here.
        return CommentSysAuth.buildAuthHeaders(userToken);
    }

    @Override
    protected String getBaseUrl() {
        return "http://votecdn.sc.ixraren.com/vote/v1/"
                + "vote/info/{voteid}/vote/invoke/isvoted";
    }

    protected IsUsrVoted() {
        super(null);
    }
}
