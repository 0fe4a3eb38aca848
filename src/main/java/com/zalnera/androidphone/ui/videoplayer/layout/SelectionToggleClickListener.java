/*
 * Reports a selection click, then toggles the controller's control view. A view that is INVISIBLE
 * or GONE becomes VISIBLE, and a visible view becomes GONE.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;

import com.zalnera.android.data.account.AccountManager;

class SelectionToggleClickListener implements View.OnClickListener {
    final VideoPlayerController controller;

    SelectionToggleClickListener(VideoPlayerController controller) {
        this.controller = controller;
    }

    public void onClick(View view) {
        AccountManager.reportStatus(controller.getContext(), "player_selection_click");
        if (controller.controlView.getVisibility() != View.VISIBLE) {
            controller.controlView.setVisibility(View.VISIBLE);
            return;
        } else {
            controller.controlView.setVisibility(View.GONE);
            return;
        }
    }
}
