/*
 * Supplies dialogs for the subset view by returning the episode dialog that the detail activity
 * builds.
 */
package com.zalnera.androidphone.ui.detail;

import android.app.Dialog;

class ChannelDialogProvider implements DialogProvider {

    final ChannelDetailActivity activity;

    ChannelDialogProvider(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog createDialog() {
        return activity.showEpisodeDialog();
    }

}
