/*
 * Callback delivering a parsed MsgListModel for a personal message list, or the failure.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.MsgListModel;

public interface GetPersonalMsgList$GetPersonalMsgListListener {

    void onList(MsgListModel model);

    void onError(Throwable e);
}
