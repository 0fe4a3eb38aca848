/*
 * Runs off the UI thread to fetch the next section of posts from the head view's moreLink. It
 * passes the resulting TribeSection to the head view's handler as a message with what set to 1.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.achievement.TribeSection;

class MorePostsLoader implements Runnable {
    final PostDetailExpandListener postDetailListener;

    MorePostsLoader(PostDetailExpandListener listener) {
        this.postDetailListener = listener;
    }

    public void run() {
        TribeSection section = DataService.get(postDetailListener.headView.context).getTribeMorePostList(
                postDetailListener.headView.moreLink);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = section;
        postDetailListener.headView.handler.sendMessage(msg);
    }
}
