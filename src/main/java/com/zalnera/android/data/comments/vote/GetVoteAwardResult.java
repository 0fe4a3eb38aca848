/*
 * Fetches the prize-claim result for one vote with a GET whose path holds voteId.
 */
package com.zalnera.android.data.comments.vote;

import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.data.comments.model.vote.GetVoteAwardResultModel;
import com.zalnera.android.util.http.HttpGetService;

/**
 * 获取领奖结果
 * 
 *
 */
public class GetVoteAwardResult extends HttpGetService<GetVoteAwardResultModel> {
    
    @Override
    protected String getBaseUrl() {
        // The placeholder is filled here in getBaseUrl rather than in resolveUrl, so voteId must
        // be set before the base URL is first read.
        return ReplaceBraceValue.replaceAllBraces(
                "http://votecdn.sc.ixraren.com/vote/v1/"
                + "vote/info/{voteid}/award/invoke/getresult",
                voteId);
    }
    
    private String voteId;

    protected GetVoteAwardResult() {
        super(null);
    }
}
