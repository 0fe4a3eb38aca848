/*
 * Handler callback for the post header view: message 1 carries a section of more posts, clears the
 * header's loading flag and binds the section, and other codes are ignored.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.achievement.TribeSection;

class TribePostDetailHeadHandler implements Handler.Callback {
    final TribePostDetailHeadView headView;

    TribePostDetailHeadHandler(TribePostDetailHeadView headView) {
        this.headView = headView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                headView.isLoading = false;
                TribeSection sectionList = (TribeSection)msg.obj;
                headView.bindMorePosts(sectionList);
                break;
        }

        // Returning true marks every message as handled, unknown codes included, so the Handler's
        // own handleMessage never runs.
        return true;
    }
}
