/*
 * Play click for a video. A logged-in user goes to startVipActivity with the video's vid; others
 * are sent to login with the shared request code.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.Video;
import com.zalnera.androidphone.auth.PPTVAuth;

class DipViewVideoPlayClickListener implements View.OnClickListener {

    final ChannelDetailDipView view;

    private final Video video;
    
    DipViewVideoPlayClickListener(ChannelDetailDipView view, Video video){
        this.view = view;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (AccountPreferences.getLogin(view.getContext())) {
            // vid is passed straight through, so video must be non-null.
            view.startVipActivity(video.vid);
        } else {
            // Same 10010 request code as the other login redirects.
            PPTVAuth.login(view.getContext(), 10010);
        }
    }

}
