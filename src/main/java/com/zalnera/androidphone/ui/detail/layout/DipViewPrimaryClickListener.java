/*
 * Forwards a click on the Dip view's primary button to the callback's onConfirm; nothing else
 * happens on the click.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

class DipViewPrimaryClickListener implements View.OnClickListener{

    final ChannelDetailDipView view;
    private final DipViewCallback callback;

    DipViewPrimaryClickListener(ChannelDetailDipView view, DipViewCallback callback) {
        this.view = view;
        this.callback = callback;
    }
    
    @Override
    public void onClick(View v) {
        // callback must be non-null, or the click throws NullPointerException.
        this.callback.onConfirm();
    }

}
