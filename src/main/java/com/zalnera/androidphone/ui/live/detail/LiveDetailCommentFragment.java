/*
 * Comment fragment for a live channel. It reuses the base comment fragment, builds its comment
 * view for the channel vid, and makes the placeholder view visible after the base layout is
 * inflated.
 */
package com.zalnera.androidphone.ui.live.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.androidphone.ui.detail.CommentFragment;
import com.zalnera.androidphone.ui.detail.DetailCommentView;
import com.zalnera.vas.gamecenter.R;

public class LiveDetailCommentFragment extends CommentFragment {
    /**
     * No-argument constructor, used when the framework re-creates the fragment.
     */
    public LiveDetailCommentFragment() {
    }

    public LiveDetailCommentFragment(String vid) {
        super(vid);
    }

    @Override
    protected DetailCommentView createCommentView(String vid) {
        return new DetailCommentView(context, vid, 3, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // show placeholder
        View placeHolder = rootView.findViewById(R.id.placeholder);
        // The placeholder lives in the layout that super.onCreateView inflated, so this lookup
        // must follow that call.
        placeHolder.setVisibility(View.VISIBLE);

        return rootView;
    }
}
