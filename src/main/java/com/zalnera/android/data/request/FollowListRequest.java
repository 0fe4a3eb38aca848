/*
 * Fetches one page of users the given account follows and builds a FollowListResult from the
 * reply's versionId and allUsers array. FollowerListRequest reuses this parsing and changes only
 * the URL and headers.
 */
package com.zalnera.android.data.request;

import com.zalnera.android.data.social.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowListRequest extends FriendHttpTask<FollowerListParams, FollowListResult> {
    public FollowListRequest(FollowerListParams params) {
        super(params);
    }

    @Override
    protected String buildUrl() {
        String url = null;

        try {

            // userName is sent as the vid query value, and pageSize, fixed at 10 in
            // FollowerListParams, is sent as pagesize.
            url = String.format("http://friends.example/friend/v1/user/%s/follow?vid=%s&pagesize=%s&from=%s&version=%s",
                    URLEncoder.encode(params.appId, "UTF-8"), URLEncoder.encode(params.userName, "UTF-8"), params.pageSize, params.platform,
                    params.appVersion);
        } catch (UnsupportedEncodingException e) {

        }

        return url;
    }

    protected FollowListResult parseFollowList(String response) throws JSONException {
        if (response != null) {
            JSONObject object = new JSONObject(response);

            FollowListResult result = new FollowListResult();
            // versionId becomes an empty string when the reply lacks it.
            result.versionId = object.optString("versionId");

            // allUsers and each entry's userName are required. A missing one, or an entry that is
            // not a JSON object, throws, and execute then returns null. iconUrl and nickName are
            // set only when present.
            JSONArray users = object.getJSONArray("allUsers");
            for (int i = 0; i < users.length(); i++) {
                UserInfo user = new UserInfo();
                JSONObject juser = (JSONObject) users.get(i);

                user.setUserName(juser.getString("userName"));

                if (juser.has("iconUrl")) {
                    user.setIconUrl(juser.getString("iconUrl"));
                }
                if (juser.has("nickName")) {
                    user.setNickName(juser.getString("nickName"));
                }

                result.users.add(user);
            }
            return result;
        }

        return null;
    }

    @Override
    protected FollowListResult parseResponse(String response) throws JSONException {
        return parseFollowList(response);
    }
}
