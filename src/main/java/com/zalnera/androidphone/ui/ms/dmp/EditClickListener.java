package com.zalnera.androidphone.ui.ms.dmp;

import android.view.View;

/**
 * The edit button turns the download page's edit mode on or off.
 */
class EditClickListener implements View.OnClickListener {
    final DmpBrowserActivity activity;

    EditClickListener(DmpBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.downloader.isEmpty()) {
            activity.downloader.setEditMode(!activity.editing);
        }
    }
}
