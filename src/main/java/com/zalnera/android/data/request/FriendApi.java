/*
 * Static entry points that run each friend request on the calling thread and return its parsed
 * result, or null when the request fails. checkFollows and checkThirdParty also merge the relation
 * values they receive into one shared static map.
 */
package com.zalnera.android.data.request;

import com.zalnera.android.data.social.model.ThirdPartyCheckParams;
import com.zalnera.android.data.social.model.ThirdPartyCheckResult;

import java.util.HashMap;
import java.util.Map;

public class FriendApi {
    /**
     * Values from a later call overwrite earlier values for the same user id; nothing in this
     * class removes entries.
     */
    private static Map<String, Integer> cache = new HashMap<String, Integer>();

    public static ApiResult followUser(FollowUserParams params) {
        return new FollowUserRequest(params).execute();
    }

    public static ApiResult unfollowUser(FollowUserParams params) {
        return new UnfollowUserRequest(params).execute();
    }

    public static FollowListResult getFollowList(FollowerListParams params) {
        return new FollowListRequest(params).execute();
    }

    public static FollowListResult getFollowers(FollowerListParams params) {
        return new FollowerListRequest(params).execute();
    }

    public static Map<String, Integer> checkFollows(UserIdsParams params) {
        Map<String, Integer> result = new FollowCheckRequest(params).execute();
        if (result != null) {
            cache.putAll(result);
        }
        return result;
    }

    public static ThirdPartyCheckResult checkThirdParty(ThirdPartyCheckParams params) {
        ThirdPartyCheckResult result = new ThirdPartyCheckRequest(params).execute();
        if (result != null) {
            cache.putAll(result.getRelations());
        }
        return result;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers change the cache itself.
     */
    public static Map<String, Integer> getCache() {
        return cache;
    }
}
