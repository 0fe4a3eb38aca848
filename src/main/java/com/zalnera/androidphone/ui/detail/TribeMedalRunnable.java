/*
 * Thread-pool task that fetches the current user's medals before a successful comment send is
 * completed on screen. It asks the data service for the medals of one username with the
 * allAchieveOne filter. It then posts a CommentSendSuccessRunnable to the UI thread, passing the
 * result and the comment data unchanged. The comment view's context must be an Activity, because
 * it is cast to one to post back.
 */
package com.zalnera.androidphone.ui.detail;

import android.app.Activity;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.AchieveFilter;
import com.zalnera.android.data.achievement.TribeMedal;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.android.data.commentsv3.model.CommentResult;

import java.util.ArrayList;

class TribeMedalRunnable implements Runnable {

    final CommentSendCallback callback;
    private final CommentResult response;
    private final boolean isReply;
    private final String content;
    private final Comment parent;
    private final Comment target;

    TribeMedalRunnable(CommentSendCallback callback, CommentResult response, boolean isReply, String content, Comment parent, Comment target) {
        this.callback = callback;
        this.response = response;
        this.isReply = isReply;
        this.content = content;
        this.parent = parent;
        this.target = target;
    }

    @Override
    public void run() {
        // getTribeMedalList takes a list of names; only the logged-in user's name is put in it.
        ArrayList<String> list = new ArrayList<String>();
        list.add(AccountPreferences.getUsername(callback.clickListener.commentView.getContext()));
        DataService dataService = DataService.get(callback.clickListener.commentView.context);
        ArrayList<TribeMedal> tribeMedals = dataService.getTribeMedalList(list, AchieveFilter.allAchieveOne.toString());
        ((Activity) callback.clickListener.commentView.context).runOnUiThread(new CommentSendSuccessRunnable(this,response, tribeMedals, isReply, content, parent, target));
    }
}
