/*
 * Fragment that hosts a DetailCommentView for one video id, built in onCreateView with comment
 * type 1 and the emoji setting held here. setShowEmoji affects only views created after it is
 * called, while setVid also pushes the new id into a view that already exists. onResume forwards
 * to the view, so it relies on onCreateView having run first.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommentFragment extends Fragment {

    protected Context context;
    protected DetailCommentView commentView;

    private String vid;
    private boolean showEmoji = false;

    public CommentFragment() {
        super();
    }

    /**
     * The vid is kept until onCreateView; a fragment made with the no-argument constructor starts
     * with a null vid unless setVid is called.
     */
    public CommentFragment(String vid) {
        super();
        this.vid = vid;
    }

    protected DetailCommentView createCommentView(String vid) {
        DetailCommentView commentView = new DetailCommentView(context, vid, 1, null);
        commentView.setShowEmoji(showEmoji);
        return commentView;
    }

    /**
     * Does nothing until onCreateView has created the view.
     */
    public void reset() {
        if (commentView != null)
        commentView.dismissDialogs();
    }

    public void setShowEmoji(boolean emoji) {
        this.showEmoji = emoji;
    }

    public void setVid(String vid) {
        this.vid = vid;
        if (commentView != null) {
            commentView.setRefId(vid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        commentView = createCommentView(vid);
        return commentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        commentView.onResume();
    }
}
