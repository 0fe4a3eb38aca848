/*
 * Turns a template action into message 12 on the activity's handler, so the showJijian toggle runs
 * in CategoryListHandler rather than in the caller.
 */
package com.zalnera.androidphone.ui.category;

import com.zalnera.androidphone.layout.template.views.ActionCallback;

class FilterToggleCallback implements ActionCallback {

    final CategoryListActivity activity;

    FilterToggleCallback(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.handler.sendEmptyMessage(12);
    }
}
