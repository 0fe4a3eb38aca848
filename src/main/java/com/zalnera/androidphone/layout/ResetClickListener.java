/*
 * On click, pauses playback through controlCall and then shows the fragment's dip view, the same
 * steps onStarted takes for preview content.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final VideoPlayerFragment fragment;

    ResetClickListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.controlCall.pause();
        fragment.showDipView();
    }

}
