/*
 * After an animation ends, hides the activity tip view, reloads the current tip and shows the
 * history tip if there is one, so the two tips appear one after the other.
 */
package com.zalnera.androidphone.layout;

import android.view.View;
import android.view.animation.Animation;

class TipsAnimationEndListener implements Animation.AnimationListener {
    final TipsView tipsView;

    TipsAnimationEndListener(TipsView view) {
        tipsView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        tipsView.activityTipView.setVisibility(View.GONE);
        tipsView.currentTip = tipsView.getCurrentTip();
        if (tipsView.currentTip != null) {
            tipsView.showHistoryTip();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
