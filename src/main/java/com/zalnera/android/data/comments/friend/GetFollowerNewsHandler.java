/*
 * Fetches the feed of the users someone follows with a GET and parses the body through
 * CommonCommentModel.parse. Because the method is GET, execute skips configureConnection. The
 * model comes back from execute and is not stored in result.
 */
package com.zalnera.android.data.comments.friend;

import android.os.Bundle;

import com.zalnera.android.data.comments.model.ColumnDetailModel.CommonCommentModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

/**
 * 获取关注对象的动态
 */
public class GetFollowerNewsHandler extends BaseJsonHandler<FriendBaseParams, CommonCommentModel> {

    protected GetFollowerNewsHandler() {
        super(null);
    }

    protected CommonCommentModel parseModel(String jsonString) throws JSONException {
        return CommonCommentModel.parse(jsonString);
    }

    @Override
    protected String buildUrl() {
        String url = null;
        try {
            // Only username is URL-encoded; version is sent under the key "versions", and the page
            // size is fixed at 10.
            url = String
                    .format("http://apicdn.sc.ixraren.com/sc/v1/user/%s/friend/feed?versions=%s&from=%s&vid=%s&pagesize=%s",
                            URLEncoder.encode(params.username, "UTF-8"),
                            params.version,
                            params.from,
                            params.vid,
                            10);
        } catch (UnsupportedEncodingException e) {
        }
        return url;
    }

    @Override
    protected CommonCommentModel parseResult(String jsonString) throws JSONException {
        return parseModel(jsonString);
    }

    @Override
    protected Bundle getHttpHeader() {
        // The header is always built, so a null token gives the value "tk=null".
        Bundle httpHeader = new Bundle();
        httpHeader.putString("Authorization", "tk=" + params.token);
        return httpHeader;
    }
}
