/*
 * Callbacks through which the subset list reports video selection, play requests and clicks.
 */
package com.zalnera.androidphone.ui.detail;

import android.view.View;

import com.zalnera.android.data.model.Video;

public interface VideoActionListener {

    void onVideoSelected(Video video);

    void onVideoPlay(Video video);

    void onVideoClick(View view, Video video);

}
