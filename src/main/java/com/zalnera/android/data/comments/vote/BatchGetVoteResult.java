/*
 * Requests the results of several votes in one GET by sending all their ids as a single
 * comma-separated vids parameter to a fixed endpoint.
 */
package com.zalnera.android.data.comments.vote;

import com.zalnera.android.data.comments.model.vote.BatchGetVoteResultModel;
import com.zalnera.android.util.http.HttpGetService;

import java.util.Map;

/**
 * 获取多个投票结果
 * 
 *
 */
public class BatchGetVoteResult extends HttpGetService<BatchGetVoteResultModel> {

    @Override
    protected String getBaseUrl() {
        return "http://votecdn.sc.ixraren.com/vote/v1/"
                + "vote/info/invoke/getvoteresult";
    }
    
    private String[] vids;

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        
        // vids must be non-null and hold at least one id, because with no ids the builder stays
        // empty and delete(-1, 0) throws.
        StringBuilder csvVids = new StringBuilder();
        for (String vid : vids) {
            csvVids.append(vid).append(",");
        }
        // Drops the trailing comma, so {"12", "34"} becomes "12,34," and then "12,34".
        csvVids.delete(csvVids.length() - 1, csvVids.length());
        
        params.put("vids", csvVids.toString());
        return params;
    }

    @Override
    protected boolean isEncode() {
        return false;
    }

    protected BatchGetVoteResult() {
        super(null);
    }
}
