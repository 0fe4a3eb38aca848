package com.zalnera.android.ad.core;

/**
 * What the ad core reports to the player that shows its ads; the app's implementation declares no methods.
 */
public interface AdCallback {
}
