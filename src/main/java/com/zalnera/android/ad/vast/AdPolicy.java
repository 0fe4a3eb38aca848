/*
 * Lazily creates one shared AdPolicy; getInstance is synchronized so that concurrent first calls
 * cannot build two instances.
 */
package com.zalnera.android.ad.vast;

public class AdPolicy {

    private static AdPolicy instance = null;

    private AdPolicy() {

    }

    public synchronized static AdPolicy getInstance() {
        if (instance == null) {
            instance = new AdPolicy();
        }
        return instance;
    }

}
