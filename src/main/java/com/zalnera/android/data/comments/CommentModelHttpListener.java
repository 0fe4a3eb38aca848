/*
 * Builds a fresh GetModel from modelClass for each successful response and hands the parsed result
 * to the listener.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.data.comments.model.GetModel;
import com.zalnera.android.util.HttpGeter;

class CommentModelHttpListener implements HttpGeter.HttpGetListener {

    private GetCommentBaseObject$GetCommentListener listener;
    private Class modelClass;

    @Override
    public void onError(Throwable e) {
        if (e != null)
            listener.onError(e);
    }

    @Override
    public void onSuccess(String line) {
        try {
            // Needs a no-arg constructor; failures here, in parse or in the listener's own
            // onSuccess all end in the catch and go to onError.
            GetModel m = (GetModel) modelClass.newInstance();
            listener.onSuccess(m.parse(line));
        } catch (Exception e) {
            if (listener != null)
                listener.onError(e);
        }
    }
}
