/*
 * Play click for a video that requires login. A logged-in user goes to startVipActivity with the
 * video's vid; others are sent to login. The logic matches DipViewVideoPlayClickListener.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.Video;
import com.zalnera.androidphone.auth.PPTVAuth;

class DipViewLoginPlayClickListener implements View.OnClickListener{

    final ChannelDetailDipView view;

    private final Video video;
    
    DipViewLoginPlayClickListener(ChannelDetailDipView view, Video video){
        this.view = view;
        this.video = video;
    }
    
    @Override
    public void onClick(View v) {
        if (AccountPreferences.getLogin(view.getContext())) {
            // video is dereferenced here, so it must be non-null when the listener is built.
            view.startVipActivity(video.vid);
        } else {
            // Request code 10010, shared with the other login redirects.
            PPTVAuth.login(view.getContext(), 10010);
        }
    }

}
