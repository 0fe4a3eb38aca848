/*
 * Releases the fragment's template container list view when the top bar is clicked;
 * initTemplateContainer creates the container before attaching this listener.
 */
package com.zalnera.androidphone.ui.category;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final CategoryFragment fragment;

    RefreshClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.templateContainer.releaseListView();
    }
}
