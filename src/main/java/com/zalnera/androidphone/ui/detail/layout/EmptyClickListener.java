package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

// Swallows clicks so they do not reach the dismissing parent view.
class EmptyClickListener implements View.OnClickListener{
    /**
     * Empty on purpose: registering a listener makes the view clickable.
     */
    @Override
    public void onClick(View v) {
    }
}
