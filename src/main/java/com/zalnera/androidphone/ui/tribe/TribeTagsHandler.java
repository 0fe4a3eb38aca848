/*
 * Shows the outcome of a tag load on the layout. what -1 hides the tags and shows the retry view.
 * what 0 fills the tags view with the list in obj and shows it in place of the retry view. Other
 * what values are ignored.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnera.android.data.achievement.TribeInfo;

import java.util.List;

class TribeTagsHandler extends Handler {
    final TribeTagsLayout layout;

    TribeTagsHandler(TribeTagsLayout layout) {
        this.layout = layout;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case -1:
            layout.tagsView.setVisibility(View.GONE);
            layout.retryView.setVisibility(View.VISIBLE);
            break;

        case 0:
            List<TribeInfo> resultList = (List<TribeInfo>) msg.obj;
            this.layout.tagsView.setTags(resultList);
            this.layout.tagsView.setVisibility(View.VISIBLE);
            this.layout.retryView.setVisibility(View.GONE);
            break;
        }
    }
}
