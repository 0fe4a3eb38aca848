/*
 * Parses dynamic-list JSON through CommonCommentModel and wraps the result in a new
 * PersonalDynamicListModel. The receiver of parse is left unchanged, and the wrapped model is null
 * when the JSON is malformed.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.data.comments.model.ColumnDetailModel.CommonCommentModel;

/**
 * <pre>
 *     desc   : 动态列表
 * </pre>
 */
public class PersonalDynamicListModel extends GetModel {

    private CommonCommentModel model;

    @Override
    public Object parse(String json) {
        return parseDynamicList(json);
    }

    public PersonalDynamicListModel parseDynamicList(String json) {
        PersonalDynamicListModel personalDynamicListModel = new PersonalDynamicListModel();
        CommonCommentModel commonCommentModel = CommonCommentModel.parse(json);
        personalDynamicListModel.model = commonCommentModel;
        return personalDynamicListModel;
    }

    public CommonCommentModel getModel() {
        return model;
    }
}
