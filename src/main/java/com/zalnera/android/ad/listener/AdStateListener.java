package com.zalnera.android.ad.listener;

/**
 * Listens to the ad's state; the app's player only holds one.
 */
public interface AdStateListener {
}
