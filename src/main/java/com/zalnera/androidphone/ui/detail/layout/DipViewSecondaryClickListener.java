/*
 * Forwards a click on the Dip view's secondary button to the callback's onCancel; nothing else
 * happens on the click.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

class DipViewSecondaryClickListener implements View.OnClickListener{

    private final DipViewCallback callback;
    final ChannelDetailDipView view;
    
    DipViewSecondaryClickListener(ChannelDetailDipView view, DipViewCallback callback){
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // callback must be non-null, or the click throws NullPointerException.
        this.callback.onCancel();
    }

}
