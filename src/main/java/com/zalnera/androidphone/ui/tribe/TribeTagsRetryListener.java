/*
 * On click, hides the retry view and asks the layout to load the tags again through loadTags.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

class TribeTagsRetryListener implements View.OnClickListener {
    final TribeTagsLayout layout;

    TribeTagsRetryListener(TribeTagsLayout layout) {
        this.layout = layout;
    }

    public void onClick(View view) {
        this.layout.retryView.setVisibility(View.GONE);
        this.layout.loadTags();
    }
}
