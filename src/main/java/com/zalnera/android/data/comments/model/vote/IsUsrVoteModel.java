/*
 * parseResponse delegates to parse, whose declared return type is HttpGetString and which returns
 * null for every input string.
 */
package com.zalnera.android.data.comments.model.vote;

import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.http.HttpGetString;

public class IsUsrVoteModel extends HttpRespModel {

    @Override
    public HttpRespModel parseResponse(String json) {
        return parse(json);
    }

    public HttpGetString parse(String json) {
        return null;
    }
}
