/*
 * Click handler that asks the detail fragment to load comments for the program bound at
 * construction, passing its parade id and program; it changes no view itself.
 */
package com.zalnera.androidphone.ui.live.detail;

import android.view.View;

import com.zalnera.android.data.model.LiveProgram;

class BookClickListener implements View.OnClickListener {
    final LiveDetailCommentAdapter outer;
    private final String paradeId;
    private final LiveProgram item;

    BookClickListener(LiveDetailCommentAdapter outer, String paradeId, LiveProgram item) {
        this.outer = outer;
        this.paradeId = paradeId;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        outer.fragment.loadComments(paradeId, item);
    }
}
