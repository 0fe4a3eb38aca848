/*
 * Animation listener that sets its target view to GONE once the animation ends, so the view leaves
 * the layout only after the animation has played out; start and repeat are ignored.
 */
package com.zalnera.androidphone.layout;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {
    final TipsView tipsView;
    private final View target;

    HideViewAnimationListener(TipsView view, View target) {
        tipsView = view;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        target.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
