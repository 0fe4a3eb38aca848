/*
 * Click handler for a program being played back, following the same steps as
 * LiveStatusClickListener with a different label. It restyles the captured status view, loads
 * comments for the program's parade id, then refreshes the adapter.
 */
package com.zalnera.androidphone.ui.live.detail;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.vas.gamecenter.R;

class PlayingStatusClickListener implements View.OnClickListener {
    final LiveDetailCommentAdapter outer;
    private final TextView statusView;
    private final String paradeId;
    private final LiveProgram item;

    PlayingStatusClickListener(LiveDetailCommentAdapter outer, TextView statusView, String paradeId, LiveProgram item) {
        this.outer = outer;
        this.statusView = statusView;
        this.paradeId = paradeId;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        statusView.setText("播放中");
        statusView.setTextColor(outer.fragment.getResources().getColor(R.color.detail_yellow));
        statusView.setBackgroundColor(outer.fragment.getResources().getColor(R.color.detail_background));
        // Comments are requested before notifyDataSetChanged, so the refresh runs after the
        // fragment has been told which program is current.
        outer.fragment.loadComments(paradeId, item);
        outer.notifyDataSetChanged();
    }
};
