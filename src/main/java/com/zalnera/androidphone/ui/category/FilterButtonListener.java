/*
 * Handles a click according to the list the category list activity shows. With firstLoad set it
 * releases the template container's list view; otherwise it passes the main list view to
 * AppHelper.scheduleViewUpdate.
 */
package com.zalnera.androidphone.ui.category;

import android.view.View;

import com.zalnera.androidphone.utils.AppHelper;

class FilterButtonListener implements View.OnClickListener {

    final CategoryListActivity activity;

    FilterButtonListener(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.firstLoad) {
            // A null container makes the click do nothing.
            if (activity.templateContainer != null) {
                activity.templateContainer.releaseListView();
            }
        } else {
            AppHelper.scheduleViewUpdate(activity.listView);
        }
    }
}
