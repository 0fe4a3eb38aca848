/*
 * Parses message-list JSON through CommonCommentModel and wraps the result in a new MsgListModel,
 * leaving the receiver of parse untouched. The wrapped model is null when the JSON is malformed,
 * but the wrapper never is.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.data.comments.model.ColumnDetailModel.CommonCommentModel;

/**
 * <pre>
 *     desc   : 消息列表
 * </pre>
 */
public class MsgListModel extends GetModel {

    private CommonCommentModel model;

    @Override
    public Object parse(String json) {
        return parseMsgList(json);
    }

    public MsgListModel parseMsgList(String json) {
        MsgListModel msgListModel = new MsgListModel();
        CommonCommentModel commonCommentModel = CommonCommentModel.parse(json);
        msgListModel.model = commonCommentModel;
        return msgListModel;
    }

    public CommonCommentModel getModel() {
        return model;
    }
}
