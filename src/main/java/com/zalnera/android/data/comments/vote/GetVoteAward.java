/*
 * Looks up the award information for a single vote with a GET, putting voteId into the {voteid}
 * segment of the path.
 */
package com.zalnera.android.data.comments.vote;

import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.data.comments.model.vote.AwardBean;
import com.zalnera.android.util.http.HttpGetService;

/**
 * 查询单个投票中奖信息
 * 
 *
 */
public class GetVoteAward extends HttpGetService<AwardBean> {
    
    @Override
    protected String getBaseUrl() {
        return "http://votecdn.sc.ixraren.com/vote/v1/vote/info/{voteid}/award";
    }
    
    private String voteId;

    @Override
    protected String resolveUrl(String resource) {
        // Fills the brace placeholder with voteId, so voteId has to be set before the URL is
        // resolved.
        return ReplaceBraceValue.replaceAllBraces(resource, voteId);
    }

    protected GetVoteAward() {
        super(null);
    }
}
