/*
 * Background task that attaches medal image URLs to comment authors. It collects the medal holder
 * of each comment, followed by those of its replies, and requests tribe medals for the holders'
 * user names in that same order through DataService. It then copies each result's small picture
 * URLs onto the holder at the same index. When it finishes, including when the list is null or
 * empty, it sends message 0 to the comment view's handler.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.android.data.commentsv3.model.CommentMedalHolder;
import com.zalnera.android.data.achievement.AchieveFilter;
import com.zalnera.android.data.achievement.TribeMedal;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载评论用户的勋章
 * */
class CommentMedalLoader implements Runnable {
    final CommentResultCallback callback;
    private final List comments;

    CommentMedalLoader(CommentResultCallback callback, List comments2) {
        this.callback = callback;
        this.comments = comments2;
    }

    @Override
    public void run() {
        // A null or empty list skips the request, but the completion message below is still sent.
        if (this.comments != null && !this.comments.isEmpty()) {
            List<CommentMedalHolder> holders = new ArrayList();
            // Holders are flattened in order, each comment followed by its replies. For example,
            // comments A (replies A1, A2) and B give [A, A1, A2, B], and the medal results are
            // matched to this list by position.
            for (int mm = 0; mm < this.comments.size(); mm++) {
                holders
                        .add(((Comment) this.comments
                                .get(mm)).getMedalHolder());
                if (((Comment) this.comments
                        .get(mm)).getReplies() != null
                        && ((Comment) this.comments
                                .get(mm)).getReplies()
                                .size() > 0) {
                    for (int nn = 0; nn < ((Comment) this.comments
                            .get(mm)).getReplies().size(); nn++) {
                        holders
                                .add(((Comment) this.comments
                                        .get(mm)).getReplies()
                                        .get(nn).getMedalHolder());
                    }
                }
            }

            // One user name per holder, in the same order, so result k belongs to holder k.
            ArrayList<String> ret = new ArrayList<String>();
            for (int i = 0; i < holders.size(); i++) {
                ret.add(holders
                        .get(i).getUserName());
            }
            List<TribeMedal> result = DataService
                    .get(this.callback.commentView.context)
                    .getTribeMedalList(ret,
                            AchieveFilter.allAchieveOne
                                    .toString());

            if (result != null && result.size() > 0) {
                for (int k = 0; k < result.size(); k++) {
                    // If the service returns more entries than there are holders, the extra
                    // entries are ignored.
                    if (k >= holders.size()) {
                        break;
                    }

                    List<String> picUrl = new ArrayList();
                    // A result with null medals leaves that holder's URLs as they were; an empty
                    // medal list sets an empty URL list.
                    if (result.get(k).getMedals() != null) {
                        for (int jj = 0; jj < result
                                .get(k).getMedals()
                                .size(); jj++) {
                            picUrl
                                    .add(result.get(k)
                                            .getMedals()
                                            .get(jj)
                                            .getSmallPicUrl());
                        }
                        holders
                                .get(k).setMedalUrls(picUrl);
                    }

                }
            }
        }
        // Sent on every run, whether or not any medals were found.
        this.callback.commentView.handler.sendEmptyMessage(0);

    }
}
