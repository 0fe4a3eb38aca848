/*
 * parseResponse delegates to parse, which returns null for every input, so no model comes back.
 */
package com.zalnera.android.data.comments.model.vote;

import com.zalnera.android.util.HttpRespModel;

public class AwardBean extends HttpRespModel {

    @Override
    public HttpRespModel parseResponse(String json) {
        return parse(json);
    }

    public AwardBean parse(String json) {
        return null;
    }

}
