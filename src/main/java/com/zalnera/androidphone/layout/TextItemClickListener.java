/*
 * Click listener for one item of a TranslateLinearTextListView, bound to that item's index.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class TextItemClickListener implements View.OnClickListener {
    final TranslateLinearTextListView textListView;
    private final int index;

    TextItemClickListener(TranslateLinearTextListView view, int index) {
        textListView = view;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        // The child is selected only when itemClickListener exists and returns true; without a
        // listener, clicks change nothing.
        boolean locked = false;
        if (textListView.itemClickListener != null) {
            locked = textListView.itemClickListener.onItemClick(index);
        }
        if (locked) {
            textListView.selectChild(index);
        }
    }
}
