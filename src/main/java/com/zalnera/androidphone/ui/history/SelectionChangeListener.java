/*
 * Forwards a checkbox change to the adapter's getSectionCount, passing the row position fixed at
 * construction and the new checked state. Each row's checkbox therefore needs its own instance.
 */
package com.zalnera.androidphone.ui.history;

import android.widget.CompoundButton;

class SelectionChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final VideoHistoryAdapter adapter;
    private final int position;

    SelectionChangeListener(VideoHistoryAdapter videohistoryadapter, int i) {
        adapter = videohistoryadapter;
        position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        adapter.getSectionCount(position, flag);
    }
}
