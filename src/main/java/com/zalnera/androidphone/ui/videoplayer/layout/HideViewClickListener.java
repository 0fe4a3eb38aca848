/*
 * Click handler that sets the image view it was built with to GONE. Neither the clicked view nor
 * the controller is used.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.widget.ImageView;

class HideViewClickListener implements View.OnClickListener {
    final VideoPlayerController controller;
    private final ImageView imageView;

    HideViewClickListener(VideoPlayerController controller, ImageView imageView) {
        this.controller = controller;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        imageView.setVisibility(View.GONE);
    }
}
