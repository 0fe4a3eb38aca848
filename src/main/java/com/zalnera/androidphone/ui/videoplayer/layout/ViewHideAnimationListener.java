/*
 * When the hide animation ends, it makes the panel's shotAnimView gone, clears its animation and
 * then calls onViewHidden on the controller call; start and repeat events do nothing.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.view.animation.Animation;

class ViewHideAnimationListener implements Animation.AnimationListener{
	final PlayerControlPanel panel;
    ViewHideAnimationListener(PlayerControlPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        panel.shotAnimView.setVisibility(View.GONE);
        // Clearing the finished animation detaches it from the view.
        panel.shotAnimView.clearAnimation();
        panel.controller2.controlCall.onViewHidden();
    }

    @Override
    public void onAnimationRepeat(Animation animation){
    }
    @Override
    public void onAnimationStart(Animation animation){
    }
}
