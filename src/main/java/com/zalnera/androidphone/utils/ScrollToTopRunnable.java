/*
 * Runnable that moves the list back to its first item by selecting position 0 when run.
 */
package com.zalnera.androidphone.utils;

import android.widget.AbsListView;

class ScrollToTopRunnable implements Runnable {

    private final AbsListView listView;

    ScrollToTopRunnable(AbsListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.setSelection(0);
    }
}
