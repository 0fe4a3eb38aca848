/*
 * Plays the screenshot sound once the fragment's SoundPool finishes loading, unless the pool was
 * cleared in the meantime. It plays sample 1 whatever sampleId and status report.
 */
package com.zalnera.androidphone.layout;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final PlayerControlBridge bridge;

    SoundLoadListener(PlayerControlBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (bridge.fragment.soundPool != null) {
            bridge.fragment.soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

}
