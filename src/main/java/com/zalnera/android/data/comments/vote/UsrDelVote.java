/*
 * Clears a user's vote records for several votes with one DELETE request. The user is identified
 * by auth headers built from userToken, and the votes by a comma-separated vids parameter.
 */
package com.zalnera.android.data.comments.vote;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.util.http.HttpDeleteService;

import java.util.Map;

/**
 * 清空用户对多投票的投票记录
 * 
 *
 */
public class UsrDelVote extends HttpDeleteService {
    
    @Override
    protected String getBaseUrl() {
        // Unlike the read requests, which use votecdn, this delete goes to vote.sc.ixraren.com.
        return "http://vote.sc.ixraren.com/vote/v1/"
                + "vote/info";
    }
    
    private String userToken;
    
    private String[] voteIds;

    @Override
    protected Map<String, String> getHeaders() {
        // Builds the headers only from userToken, because super.getHeaders() is not called.
        return CommentSysAuth.buildAuthHeaders(userToken);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        
        // voteIds needs at least one entry, since the final delete removes the last character and
        // fails on an empty builder; {"a", "b"} yields "a,b".
        StringBuilder csvVids = new StringBuilder();
        for (String id : voteIds) {
            csvVids.append(id).append(",");
        }
        csvVids.delete(csvVids.length() - 1, csvVids.length());
        
        params.put("vids", csvVids.toString());
        return params;
    }

    @Override
    protected boolean isEncode() {
        return false;
    }
}
