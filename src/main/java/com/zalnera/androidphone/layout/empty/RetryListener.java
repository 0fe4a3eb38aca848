package com.zalnera.androidphone.layout.empty;

/** Told around the retry that a click on an EmptyLayout starts (the hosting activity restarted). */
public interface RetryListener {

    void onBeforeRetry();

    void onAfterRetry();
}
