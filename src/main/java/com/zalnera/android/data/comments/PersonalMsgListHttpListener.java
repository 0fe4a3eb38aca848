/*
 * Relays the personal message list: each successful body goes through a new MsgListModel's
 * parseMsgList and the result reaches onList.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.MsgListModel;
import com.zalnera.android.util.HttpGeter;

class PersonalMsgListHttpListener implements HttpGeter.HttpGetListener {

    private GetPersonalMsgList$GetPersonalMsgListListener listener;

    @Override
    public void onError(Throwable e) {
        // Nothing is reported without a listener or for a null error.
        if (e != null && listener != null)
            listener.onError(e);
    }

    @Override
    public void onSuccess(String line) {
        if (listener != null)
            listener.onList(new MsgListModel().parseMsgList(line));
    }
}
