/*
 * Starts the P2P SDK of type P2PSDK with the application context rather than the activity, passing
 * null as the second argument.
 */
package com.zalnera.androidphone.ui;

import com.zalnera.p2p.P2pSdkManager;
import com.zalnera.p2p.P2pSdkType;

class P2pStartRunnable implements Runnable {
    
    final MainFragmentActivity activity;
    
    P2pStartRunnable(MainFragmentActivity _activity) {
        activity = _activity;
    }
    
    
    @Override
    public void run() {
        P2pSdkManager.getInstance(activity.getApplicationContext()).start(P2pSdkType.P2PSDK, null);
    }
}
