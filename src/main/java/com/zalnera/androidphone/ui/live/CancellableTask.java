/*
 * Base for runnable work that another thread can flag as cancelled; a subclass's run can poll
 * isCancelled and keep progress and position for callers.
 */
package com.zalnera.androidphone.ui.live;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CancellableTask implements Runnable {

    private static int instances = 0;

    /**
     * Each instance takes the next value of the shared static counter, so the first task gets 0
     * and the second 1.
     */
    private final int id = instances++;

    public static void cancelTask(CancellableTask task) {
        if (task != null)
            task.cancel();
    }

    /**
     * Atomic so that a cancel set on one thread is seen by a task running on another.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    protected int progress = 0;
    protected int position = 0;

    public int getPosition() {
        return position;
    }

    public void cancel() {
        cancelled.set(true);
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

}
