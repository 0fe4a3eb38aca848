/*
 * When run, scrolls the given scroll view to its top-left corner. The select view reference is
 * only stored.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.widget.ScrollView;

class ScrollToTopTask implements Runnable {
    final DetailSelectView view;
    private final ScrollView scrollView;

    ScrollToTopTask(DetailSelectView view, ScrollView scrollView) {
        this.view = view;
        this.scrollView = scrollView;
    }

    public void run() {
        scrollView.scrollTo(0, 0);
    }
}
