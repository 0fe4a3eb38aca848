/*
 * Forwards a click to a target view by calling performClick, so tapping either view runs the
 * target's own click listener.
 */
package com.zalnera.androidphone.ui.category;

import android.view.View;

class EditItemClickForwarder implements View.OnClickListener {

    final CategoryEditAdapter adapter;
    private final View target;

    EditItemClickForwarder(CategoryEditAdapter adapter, View target) {
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.performClick();
    }
}
