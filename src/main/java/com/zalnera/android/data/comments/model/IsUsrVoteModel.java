/*
 * Hooks vote-status parsing into HttpRespModel: parseResponse hands the raw JSON text to
 * parseIsUsrVote and returns whatever it gives.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.util.HttpRespModel;

/**
 * <pre>
 *     desc   : 用户是否投过票
 * </pre>
 */
public class IsUsrVoteModel extends HttpRespModel {

    public IsUsrVoteModel parseIsUsrVote(String json) {
        return null;
    }

    @Override
    public HttpRespModel parseResponse(String json) {
        return parseIsUsrVote(json);
    }

}
