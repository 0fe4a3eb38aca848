/*
 * Deletes a comment by sending DELETE to a URL built from the ref id and feed id, with the token
 * in the Authorization header, and parses the reply as a BaseResponse.
 */
package com.zalnera.android.data.comments.friend;

import android.os.Bundle;

import org.json.JSONException;

public class DeleteCommentHandler extends BaseJsonHandler<DeleteCommentHandler$DelParams, BaseResponse> {

    protected DeleteCommentHandler() {
        super(null);
    }

    protected BaseResponse parseResponse(String jsonString) throws JSONException {
        return parseBaseResponse(jsonString);
    }

    @Override
    protected String buildUrl() {
        // refId and feedId are not URL-encoded, and a null value is formatted as the text "null".
        // Because the base configureConnection does nothing, no body is sent.
        return String.format("http://api.sc.ixraren.com/sc/v1/ref/%s/feed/%s?from=%s&version=%s",
                params.refId,
                params.feedId,
                params.from,
                params.version);
    }

    @Override
    protected BaseResponse parseResult(String jsonString) throws JSONException {
        return parseResponse(jsonString);
    }

    @Override
    protected Bundle getHttpHeader() {
        Bundle httpHeader = new Bundle();
        httpHeader.putString("Authorization", "tk=" + params.token);
        return httpHeader;
    }

    @Override
    protected String getMethod() {
        return "DELETE";
    }
}
