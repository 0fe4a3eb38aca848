/*
 * Holds one vote's totals built from JSON. fromJson reads voteId and totalUserCount, then turns
 * the voteOptionCount object, whose keys are option ids and whose values are counts, into a
 * Long-to-Long map. Instances are filled only through fromJson, and the getters expose the result.
 */
package com.zalnera.android.data.comments.model.vote;

import com.zalnera.android.util.Maps;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 每个投票的总票数的Bean
 *
 */
public class VoteCountBean {
    private long voteId;
    private long totalUserCount;
    private Map<Long, Long> voteOptionCount;

    public static VoteCountBean fromJson(JSONObject data) {
        // Null input yields null. BatchGetVoteResultModel still adds that null to its list.
        if (null == data) {
            return null;
        }
        VoteCountBean t = new VoteCountBean();
        // optLong gives 0 for a missing or non-numeric field.
        t.voteId = data.optLong("voteId");
        t.totalUserCount = data.optLong("totalUserCount");
        t.voteOptionCount = parseVoteOptionCount(data.optJSONObject("voteOptionCount"));
        return t;
    }

    private static Map<Long, Long> parseVoteOptionCount(JSONObject json) {
        if (null != json) {
            Iterator<String> it = json.keys();
            Map<Long, Long> res = Maps.newMap();
            while (it.hasNext()) {
                String key = it.next();
                // Long.valueOf throws NumberFormatException on a non-numeric key. For example,
                // {"3":12} maps 3 to 12, but {"x":1} aborts fromJson.
                long optionId = Long.valueOf(key);
                long voteCount = json.optLong(key);
                res.put(optionId, voteCount);
            }
            return res;
        }
        // A missing voteOptionCount object gives a null map, not an empty one.
        return null;
    }

    public long getTotalUserCount() {
        return totalUserCount;
    }

    public long getVoteId() {
        return voteId;
    }

    public Map<Long, Long> getVoteOptionCount() {
        return voteOptionCount;
    }
}
