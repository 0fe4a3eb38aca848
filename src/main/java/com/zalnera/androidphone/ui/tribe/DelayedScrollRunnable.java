/*
 * Runnable that marks position 0 as checked in its owning load listener's adapter when run.
 */
package com.zalnera.androidphone.ui.tribe;

class DelayedScrollRunnable implements Runnable {
    final PostPreviewLoadListener owner;

    DelayedScrollRunnable(PostPreviewLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.setCheckedPosition(0);
    }
}
