/*
 * Starts a device refresh from the refresh button or the empty text: it spins the button, shows
 * the loading text and starts a thread that later reloads the list on the main thread.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.zalnera.vas.gamecenter.R;

class RefreshClickListener implements View.OnClickListener {
    final DmcDeviceDialog dialog;

    RefreshClickListener(DmcDeviceDialog dmcDeviceDialog) {
        this.dialog = dmcDeviceDialog;
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks while a refresh is pending; refreshDevices clears the flag again.
        if (!dialog.refreshing) {
            dialog.refreshing = true;
            if (dialog.refreshAnimation == null) {
                // The rotate animation is loaded only once and kept on the dialog for later
                // refreshes.
                dialog.refreshAnimation = AnimationUtils.loadAnimation(dialog.context, R.anim.refresh_rotate);
                LinearInterpolator lir = new LinearInterpolator();
                dialog.refreshAnimation.setInterpolator(lir);
            }
            dialog.refreshButton.startAnimation(dialog.refreshAnimation);
            dialog.emptyView.setText(dialog.context.getText(R.string.detail_loading_dlna_devices));
            new Thread(new RefreshRunnable(this)).start();
        }
    }
}
