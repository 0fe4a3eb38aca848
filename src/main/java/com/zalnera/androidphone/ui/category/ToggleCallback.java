/*
 * An action callback that posts empty message 12 to the fragment's uiHandler, which then toggles
 * isJijianShow and switches views.
 */
package com.zalnera.androidphone.ui.category;

import com.zalnera.androidphone.layout.template.views.ActionCallback;

class ToggleCallback implements ActionCallback {

    final VipCategoryFragment fragment;

    ToggleCallback(VipCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.uiHandler.sendEmptyMessage(12);
    }

}
