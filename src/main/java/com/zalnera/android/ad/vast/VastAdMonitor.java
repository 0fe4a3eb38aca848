/*
 * Exposes one global, mutable enabled flag that starts out false.
 */
package com.zalnera.android.ad.vast;

public class VastAdMonitor {

    public static boolean enabled = false;
}
