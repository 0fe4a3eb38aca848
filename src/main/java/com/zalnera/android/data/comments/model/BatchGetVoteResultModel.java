/*
 * Plugs vote-result parsing into the HttpRespModel response contract: parseResponse hands the raw
 * JSON text to parseVoteResult and returns whatever it gives.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.util.HttpRespModel;

/**
 * <pre>
 *     desc   : 用户投票结果Model
 * </pre>
 */
public class BatchGetVoteResultModel extends HttpRespModel {

    public BatchGetVoteResultModel parseVoteResult(String json) {
        return null;
    }

    @Override
    public HttpRespModel parseResponse(String json) {
        return parseVoteResult(json);
    }
}
