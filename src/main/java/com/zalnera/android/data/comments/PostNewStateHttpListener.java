/*
 * Decides whether posting a new state succeeded and reports the created item's id or an error.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.util.HttpAction$HttpActionListener;
import com.zalnera.android.util.Strings;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

class PostNewStateHttpListener extends HttpAction$HttpActionListener {

    PostNewState owner;
    private PostNewState$PostNewStateListener listener;

    @Override
    public void onSuccess(String responseString,
                  int statusCode,
                  Map<String, List<String>> headers) {
        PostNewState$PostNewStateModel parse = Strings.isNullOrEmpty(responseString)
                ? null : PostNewState$PostNewStateModel.parse(responseString);
        // Success is judged by the resStatus in the parsed body rather than statusCode; an empty
        // body or any status but 201 becomes an error.
        if (parse != null && parse.getResStatus() == HttpURLConnection.HTTP_CREATED) {
            if (listener != null)
                listener.onCreated(owner.parseLocationId(headers));
        } else if (listener != null) {
            listener.onError(new RuntimeException("创建评论失败"));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null && listener != null)
            listener.onError(e);
    }
}
