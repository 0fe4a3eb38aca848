/*
 * Casts one user's vote with a POST. The Params holder supplies the vote id for the URL path, the
 * token for CommentSysAuth headers and the chosen options for a JSON array body. params must be
 * set before resolveUrl, getHeaders or getBody runs, because each of them reads it without a null
 * check.
 */
package com.zalnera.android.data.comments.vote;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.http.HttpPostService;

import java.util.Map;

import org.json.JSONArray;

/**
 * 用户投票
 * 该类设计中只接受一个voteId和一个userToken
 * 一次只能投一个Vote
 * 
 *
 */
public class UsrVote extends HttpPostService {
    
    /**
     * Its fields are package-private, so only code in this package can fill them directly.
     */
    public static final class Params {
        String voteId;
        String[] choices;
        String userToken;
    }
    
    private Params params;

    @Override
    protected String resolveUrl(String resource) {
        return ReplaceBraceValue.replaceAllBraces(resource, params.voteId);
    }

    @Override
    protected Map<String, String> getHeaders() {
        return CommentSysAuth.buildAuthHeaders(params.userToken);
    }

    @Override
    protected String getBody() {
        String json = null;
        try {
            JSONArray array = new JSONArray();
            // A null choices array produces the empty array body "[]" rather than null.
            if (params.choices != null) {
                for (String choice : params.choices) {
                    array.put(choice);
                }
            }
            // For example, choices {"2", "5"} serialise as ["2","5"].
            json = array.toString();
        } catch (Exception e) {
            LogUtils.debug(e.toString());
        }
        return json;
    }

    @Override
    protected String getBaseUrl() {
        // Writes go to vote.sc.ixraren.com, while reads use votecdn.
        return "http://vote.sc.ixraren.com/vote/v1/"
                + "vote/info/{voteid}/vote";
    }
}
