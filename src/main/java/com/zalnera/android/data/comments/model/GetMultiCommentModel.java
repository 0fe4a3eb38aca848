/*
 * Wraps CommonCommentModel parsing behind the GetModel contract. parse builds a fresh
 * GetMultiCommentModel holding the result and leaves the instance it was called on unchanged.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.data.comments.model.ColumnDetailModel.CommonCommentModel;

/**
 * <pre>
 *     desc   : 获取多条评论列表Model
 * </pre>
 */
public class GetMultiCommentModel extends GetModel {

    private CommonCommentModel commonCommentModel;

    @Override
    public Object parse(String json) {
        return parseMultiComment(json);
    }

    public GetMultiCommentModel parseMultiComment(String json) {
        GetMultiCommentModel model = new GetMultiCommentModel();
        CommonCommentModel commonCommentModel = null;
        commonCommentModel = CommonCommentModel.parse(json);
        // This is null when the JSON is malformed, but the wrapper itself is still returned.
        model.commonCommentModel = commonCommentModel;
        return model;
    }

    public CommonCommentModel getCommonCommentModel() {
        return commonCommentModel;
    }
}
