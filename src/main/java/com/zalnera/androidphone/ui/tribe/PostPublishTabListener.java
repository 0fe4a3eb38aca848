/*
 * Reacts to the publish screen's tabs. Every selection hides the keyboard. Tab 0 shows the share
 * container and publish button, and any other index hides both. A tab switch passes its index on
 * to the activity's shareTo.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

class PostPublishTabListener implements TabSelectionListener {
    final PostPublishActivity activity;

    PostPublishTabListener(PostPublishActivity activity) {
        this.activity = activity;
    }

    public void onTabSelected(int index) {
        this.activity.hideKeyboard();
        switch (index) {
        // default is written before case 0, but index 0 still matches case 0.
        default:
            this.activity.shareContainer.setVisibility(View.GONE);
            this.activity.publishButton.setVisibility(View.GONE);
            break;
        case 0:
            this.activity.shareContainer.setVisibility(View.VISIBLE);
            this.activity.publishButton.setVisibility(View.VISIBLE);
            break;
        }
    }

    public void onTabSwitched(int index) {
        this.activity.shareTo(index);
    }
}
