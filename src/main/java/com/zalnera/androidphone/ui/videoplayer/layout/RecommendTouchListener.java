/*
 * Stores the touched view's Integer tag as the recommend view's selectedIndex, which
 * RecommendItemClickListener later reads.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.MotionEvent;
import android.view.View;

class RecommendTouchListener implements View.OnTouchListener {
    final PlayerRecommendView recommendView;

    RecommendTouchListener(PlayerRecommendView view) {
        recommendView = view;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        if (view.getTag() != null) {
            recommendView.selectedIndex = (Integer)view.getTag();
        }
        // Returns false so the touch is not consumed and normal click handling still runs.
        return false;
    }
}
