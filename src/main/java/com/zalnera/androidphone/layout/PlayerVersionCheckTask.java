/*
 * Turns danmu on when the version string from Helpers sorts at or after the threshold under
 * String.compareTo, which compares character by character; a null or lower version leaves the flag
 * as it was.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.download.provider.Helpers;

class PlayerVersionCheckTask implements Runnable {
    final VideoPlayerFragment fragment;

    PlayerVersionCheckTask(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String pvVersion = Helpers.getPPBpxVersion(fragment.appContext);
        if (pvVersion != null && pvVersion.compareTo("1.1.0.8751") >= 0) {
            fragment.danmuEnabled = true;
        }
    }

}
