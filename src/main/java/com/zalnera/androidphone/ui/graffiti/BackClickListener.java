/*
 * Click handler for the back button that calls GraffitiActivity.onBackPressed, so it raises the
 * same discard confirmation dialog.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final GraffitiActivity activity;
    BackClickListener(GraffitiActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();        
    }
}
