/*
 * Click handler in the post header that opens the user center screen and passes the post's summary
 * value as the "username" extra.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.achievement.TribeCategory;
import com.zalnera.androidphone.ui.tribe.usercenter.TribeUserCenterActivity;

class HeadUserCenterClickListener implements View.OnClickListener {
    final TribePostDetailHeadView headView;
    private final TribeCategory tribePost;


    HeadUserCenterClickListener(TribePostDetailHeadView headView, TribeCategory tribePost) {
        this.headView = headView;
        this.tribePost = tribePost;
    }

    @Override
    public void onClick(View view) {
        // Only a non-empty version value enables the click, and null or empty leaves it a no-op;
        // the summary value sent as the extra is not checked.
        if (!TextUtils.isEmpty(tribePost.getVersion())) {
            Intent intent = new Intent(headView.context,
                    TribeUserCenterActivity.class);
            intent.putExtra("username", tribePost.getSummary());
            headView.context.startActivity(intent);
        }
    }
}
