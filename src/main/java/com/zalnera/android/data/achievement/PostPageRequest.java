/*
 * Fetches a page of posts from a URL given in the params and parses it into a TribeSection.
 * buildUrl returns the "url" param unchanged, and parseResponse hands the body to parsePostPage.
 * Each post becomes a TribeCategory holding its cover, content and id.
 */
package com.zalnera.android.data.achievement;

import android.os.Bundle;
import android.ppmedia.util.LogUtils;

import com.zalnera.android.data.request.FriendHttpTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostPageRequest extends FriendHttpTask {

    public PostPageRequest(Bundle params) {
        super(params);
    }

    /**
     * Returns null for a null body, a missing "data" object or any parse error. Unlike the detail
     * request, it does not check the reply's code.
     */
    protected TribeSection parsePostPage(String response) throws JSONException {
        if (response == null) {
            return null;
        }

        try {
            JSONObject object = new JSONObject(response);
            JSONObject obj = object.optJSONObject("data");
            if (null == obj) {
                return null;
            }
            TribeSection tribeSection = new TribeSection();
            {
                JSONArray postArrays = obj.optJSONArray("posts");
                // With no "posts" array the section's items are never set; an empty array still
                // sets an empty list.
                if (postArrays != null) {
                    List<TribeCategory> list = new ArrayList<TribeCategory>();
                    for (int i = 0; i < postArrays.length(); i++) {
                        JSONObject post = postArrays.getJSONObject(i);
                        TribeCategory postDetail = new TribeCategory();
                        postDetail.setBigPic(post.optString("cover"));
                        postDetail.setName(post.optString("content"));
                        postDetail.setId(post.optString("id"));
                        list.add(postDetail);
                    }
                    tribeSection.setItems(list);
                }
            }

            // The "more" link for the next page goes into the section's title, and optString gives
            // "" when it is absent.
            tribeSection.setTitle(obj.optString("more"));
            return tribeSection;
        } catch (Exception e) {
            LogUtils.error("parse json fails");
        }
        return null;
    }

    @Override
    protected String buildUrl() {
        // This is used as the full request URL, so it must already carry any query string.
        return ((Bundle) params).getString("url");
    }

    @Override
    protected Object parseResponse(String response) throws JSONException {
        return parsePostPage(response);
    }
}
