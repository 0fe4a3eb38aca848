/*
 * Posted to the list so the selection change runs later on the UI thread. It moves the list to the
 * row before the target so one earlier row stays in view.
 */
package com.zalnera.androidphone.ui.live.detail;

// 跳转到对应的位置
class FocusScrollRunnable implements Runnable {
    final LiveDetailFragment fragment;
    private final int position;
    FocusScrollRunnable(LiveDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            fragment.listView.requestFocusFromTouch();
            // Position 5 selects row 4; zero or negative positions clamp to the top row.
            fragment.listView.setSelection(position <= 0 ? 0 : position - 1);
            fragment.listView.requestFocus();
        } catch (Exception ignored) {
        }
    }
}
