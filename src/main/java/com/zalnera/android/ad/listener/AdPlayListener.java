package com.zalnera.android.ad.listener;

/**
 * Listens to the playing of a front or pause ad; the app's player only holds one of each.
 */
public interface AdPlayListener {
}
