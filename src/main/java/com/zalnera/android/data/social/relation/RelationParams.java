/*
 * Holds paging state for a relation query and turns it into request parameters: nt and pt only
 * when non-empty, and pagesize only when positive.
 */
package com.zalnera.android.data.social.relation;

import com.zalnera.android.util.Maps;
import com.zalnera.android.util.Strings;

import java.util.Map;

public class RelationParams {
    private String nextToken;
    private String pageToken;
    private String appId = "sampleapp";
    private int pageSize = 10;

    public RelationParams setNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    /**
     * With setNextToken("abc") and the defaults, the map is {nt=abc, pagesize=10}. appId is not
     * included; it is read separately through getAppId.
     */
    public Map<String, String> buildParams() {
        Map<String, String> params = Maps.newHashMap();
        if (!Strings.isNullOrEmpty(nextToken)) {
            params.put("nt", nextToken);
        }
        if (!Strings.isNullOrEmpty(pageToken)) {
            params.put("pt", pageToken);
        }
        if (pageSize > 0) {
            params.put("pagesize", String.valueOf(pageSize));
        }
        return params;
    }
}
