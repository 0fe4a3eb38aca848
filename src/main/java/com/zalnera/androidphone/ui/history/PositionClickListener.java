/*
 * Opens the adapter item at the row position fixed when the listener was created, so each row
 * needs its own instance.
 */
package com.zalnera.androidphone.ui.history;

import android.view.View;

class PositionClickListener implements android.view.View.OnClickListener {

    final VideoHistoryAdapter adapter;
    private final int position;

    PositionClickListener(VideoHistoryAdapter videohistoryadapter, int i) {
        adapter = videohistoryadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.openItem(position);
    }
}
