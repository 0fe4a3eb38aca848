/*
 * Hooks award-result parsing into HttpRespModel: parseResponse hands the raw JSON text to
 * parseVoteAwardResult and returns whatever it gives.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.util.HttpRespModel;

/**
 * <pre>
 *     desc   : 评论奖项结果
 * </pre>
 */
public class GetVoteAwardResultModel extends HttpRespModel {

    public GetVoteAwardResultModel parseVoteAwardResult(String json) {
        return null;
    }

    @Override
    public HttpRespModel parseResponse(String json) {
        return parseVoteAwardResult(json);
    }
}
