/*
 * One-way cancel switch read by the collection and upload loops; never reset.
 */
package com.zalnera.androidphone.ui.check;

public class CancelFlag {
    boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
