/*
 * Click handler for a related post entry that opens the detail screen for that post's id. It
 * finishes the hosting activity when one is set, so the new detail screen replaces the current
 * one.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.achievement.TribeCategory;

class RelatedPostClickListener implements View.OnClickListener {
    final TribePostDetailHeadView headView;
    private final TribeCategory tribePost;

    RelatedPostClickListener(TribePostDetailHeadView headView, TribeCategory tribePost) {
        this.headView = headView;
        this.tribePost = tribePost;
    }

    @Override
    public void onClick(View view) {
        // A post without an id, whether null or empty, ignores the click.
        if (!TextUtils.isEmpty(tribePost.getId())) {
            Intent intent = new Intent(headView.context,
                    TribePostDetailActivity.class);
            intent.putExtra("tribe_postid", tribePost.getId());
            headView.context.startActivity(intent);
            if (headView.activity != null) {
                headView.activity.finish();
            }
        }
    }
}
