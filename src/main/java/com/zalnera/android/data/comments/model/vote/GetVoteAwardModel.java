/*
 * parseResponse delegates to parse, which is declared to return GetEditorSendedVoteModel but
 * returns null for any input.
 */
package com.zalnera.android.data.comments.model.vote;

import com.zalnera.android.util.HttpRespModel;

public class GetVoteAwardModel extends HttpRespModel {

    @Override
    public HttpRespModel parseResponse(String json) {
        return parse(json);
    }

    public GetEditorSendedVoteModel parse(String json) {
        return null;
    }
}
