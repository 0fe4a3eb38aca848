/*
 * Removes the fragment's tryWatchTip from sight on click; GONE also frees the space it took in the
 * layout.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final VideoPlayerFragment fragment;

    HideViewClickListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tryWatchTip.setVisibility(View.GONE);
    }

}
