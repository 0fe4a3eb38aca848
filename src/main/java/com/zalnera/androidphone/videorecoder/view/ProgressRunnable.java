/*
 * Self-reposting task that sends progress message 1 to PlayerHandler and reschedules itself every
 * 500 ms until it is removed from the handler.
 */
package com.zalnera.androidphone.videorecoder.view;

class ProgressRunnable implements  Runnable {
    final SimpleVideoView owner;
    ProgressRunnable(SimpleVideoView owner){this.owner=owner;};
    public void run() {
    owner.handler.sendEmptyMessage(1);
    owner.handler.postDelayed(this, 500);
    }
}
