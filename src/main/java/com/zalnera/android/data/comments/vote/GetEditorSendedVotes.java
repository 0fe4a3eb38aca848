/*
 * Fetches the vote list for one named slot with a GET whose path carries refName in place of the
 * {refname} placeholder.
 */
package com.zalnera.android.data.comments.vote;

import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.data.comments.model.vote.VoteGetBean;
import com.zalnera.android.util.http.HttpGetService;

/**
 * 获取指定推荐位下的投票列表
 * 
 *
 */
public class GetEditorSendedVotes extends HttpGetService<VoteGetBean> {

    @Override
    protected String getBaseUrl() {
        return "http://votecdn.sc.ixraren.com/vote/v1/ref/{refname}/vote";
    }
    
    private String refName;

    @Override
    protected String resolveUrl(String resource) {
        // Passes the resource string and refName to ReplaceBraceValue to fill the brace
        // placeholder, so refName must be set before the URL is resolved.
        return ReplaceBraceValue.replaceAllBraces(resource, refName);
    }

    protected GetEditorSendedVotes() {
        super(null);
    }
}
