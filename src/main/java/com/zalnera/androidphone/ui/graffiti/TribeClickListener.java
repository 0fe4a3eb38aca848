/*
 * Click handler for the tribe button that calls GraffitiActivity.saveScreenshot, which checks the
 * network and then saves in the background.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.view.View;

class TribeClickListener implements View.OnClickListener{
    final GraffitiActivity activity;
    TribeClickListener(GraffitiActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.saveScreenshot();
    }
    
}
