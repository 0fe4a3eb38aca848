/*
 * Close callback for the all-replies panel: it removes the replies view from DetailCommentView's
 * allReplysLayout and starts a 300 ms slide animation on that view.
 */
package com.zalnera.androidphone.ui.detail;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zalnera.androidphone.ui.detail.layout.AllReplysView;
import com.zalnera.androidphone.ui.detail.layout.RepliesCloseCallback;

class RepliesCloseListener implements RepliesCloseCallback {

    final DetailCommentView commentView;
    private final AllReplysView repliesView;

    RepliesCloseListener(DetailCommentView commentView,
            AllReplysView repliesView) {
        this.commentView = commentView;
        this.repliesView = repliesView;
    }

    @Override
    public void onClose() {
        this.commentView.allReplysLayout.removeView(this.repliesView);
        // The X offset goes from 0 to 1.0 of the parent's width and Y stays at 0, so the view
        // slides one full parent width to the right.
        Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        // The motion speeds up at the start and slows down at the end.
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(300);
        // fillAfter holds the view at the end position instead of snapping it back when the
        // animation ends.
        animation.setFillAfter(true);
        this.repliesView.startAnimation(animation);
    }
}
