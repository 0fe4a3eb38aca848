/*
 * Completes a pen size strip animation: when it ends, it flips sizeSelectorShown and sets
 * sizeAnimationDone, so that doSizeSelectorAnimation picks the opposite animation on the next
 * call.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.view.animation.Animation;

import com.zalnera.android.util.LogUtils;

class SizeAnimationListener implements Animation.AnimationListener {
    final GraffitiActivity activity;

    SizeAnimationListener(GraffitiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Toggling works because doSizeSelectorAnimation starts an animation only when it changes
        // the shown state.
        activity.sizeSelectorShown = !activity.sizeSelectorShown;
        activity.sizeAnimationDone = true;
        LogUtils.error("gongdan onAnimationEnd:sizeSelectorShown "
                + activity.sizeSelectorShown);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
