/*
 * Click handler on a post's tribe name that opens the tribe detail screen. It passes the post's
 * desc value as the tribe id, its enabled flag as whether the tribe is followed, and the name the
 * header currently shows.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.achievement.TribeCategory;

class TribeNameClickListener implements View.OnClickListener {
    final TribePostDetailActivity activity;
    private final TribeCategory tribePost;

    TribeNameClickListener(TribePostDetailActivity activity, TribeCategory tribePost) {
        this.activity = activity;
        this.tribePost = tribePost;
    }

    @Override
    public void onClick(View view) {
        // The click needs a non-empty post id, even though the extras come from other getters.
        if(!TextUtils.isEmpty(tribePost.getId())){
            Intent _intent = new Intent(activity.context, TribeDetailActivity.class);
            _intent.putExtra("tribe_id", tribePost.getDesc());
            _intent.putExtra("is_followed", tribePost.isEnabled());
            // A null header text is sent as an empty string, so the name extra is never null.
            _intent.putExtra("tribe_name", activity.headView.tribeNameText.getText()==null?"":activity.headView.tribeNameText.getText().toString());
            activity.context.startActivity(_intent);
        }
    }
}
