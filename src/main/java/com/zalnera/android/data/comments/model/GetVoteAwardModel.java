/*
 * Hooks award parsing into HttpRespModel: parseResponse hands the JSON to parseVoteAward and
 * returns its GetEditorSendedVoteModel result.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.util.HttpRespModel;

/**
 * <pre>
 *     desc   : 获取评论奖项
 * </pre>
 */
public class GetVoteAwardModel extends HttpRespModel {

    public GetEditorSendedVoteModel parseVoteAward(String json) {
        return null;
    }

    @Override
    public HttpRespModel parseResponse(String json) {
        return parseVoteAward(json);
    }
}
