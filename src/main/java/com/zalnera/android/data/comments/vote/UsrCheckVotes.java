/*
 * Checks in one GET whether several votes can still be submitted, sending their ids as one
 * comma-separated vids parameter to the vote/info endpoint.
 */
package com.zalnera.android.data.comments.vote;

import com.zalnera.android.data.comments.model.vote.UsrCheckVotesModel;
import com.zalnera.android.util.http.HttpGetService;

import java.util.Map;

/**
 * 批量检查投票的合法性(是否被重复投过)
 * 即判断多个voteid是否可以提交
 * 
 *
 */
public class UsrCheckVotes extends HttpGetService<UsrCheckVotesModel> {
    
    @Override
    protected String getBaseUrl() {
        return "http://votecdn.sc.ixraren.com/vote/v1/"
                + "vote/info";
    }
    
    private String[] voteIds;

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        
        // voteIds must be non-null and non-empty, because with zero ids the trailing-comma delete
        // becomes delete(-1, 0) and throws.
        StringBuilder csvVids = new StringBuilder();
        for (String vid : voteIds) {
            csvVids.append(vid).append(",");
        }
        // For example, {"7", "8", "9"} becomes "7,8,9," and then "7,8,9".
        csvVids.delete(csvVids.length() - 1, csvVids.length());
        
        params.put("vids", csvVids.toString());
        return params;
    }

    @Override
    protected boolean isEncode() {
        return false;
    }

    protected UsrCheckVotes() {
        super(null);
    }
}
