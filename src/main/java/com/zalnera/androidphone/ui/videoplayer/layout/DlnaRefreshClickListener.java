/*
 * Starts a DLNA device refresh on click. It marks the widget as refreshing, spins the refresh icon
 * and shows a loading message. It then starts a thread running DlnaDelayRunnable, which later
 * calls the widget's stopRefreshing on the main thread.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.zalnera.vas.gamecenter.R;

class DlnaRefreshClickListener implements View.OnClickListener {
    final VideoDLNAWidget widget;
    DlnaRefreshClickListener(VideoDLNAWidget widget) {
        this.widget = widget;
    }

    public void onClick(View view) {
        // While refreshing is true, further clicks do nothing.
        if (!widget.refreshing) {
            widget.refreshing = true;
            // The rotation animation is loaded once and reused by later clicks.
            if (widget.rotateAnimation == null) {
                widget.rotateAnimation = AnimationUtils.loadAnimation(widget.context, R.anim.refresh_rotate);
                widget.rotateAnimation.setInterpolator(new LinearInterpolator());
            }
            widget.refreshIcon.startAnimation(widget.rotateAnimation);
            widget.statusText.setText(widget.context.getText(R.string.detail_loading_dlna_devices));
            (new Thread(new DlnaDelayRunnable(this))).start();
        }
    }
}
