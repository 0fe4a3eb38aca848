/*
 * Buy click for an on-demand video, gated on the stored login flag. A logged-in user opens
 * SingleMovieBuyActivity with the live flag false, the PlayerState and the Video; anyone else goes
 * to login. It matches DipViewMovieBuyCheckClickListener except for the VIP check.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.buy.SingleMovieBuyActivity;

class DipViewMovieBuyClickListener implements View.OnClickListener{

    private final Video video;
    private final PlayerState buyModel;
    final ChannelDetailDipView view;
    
    DipViewMovieBuyClickListener(ChannelDetailDipView view, PlayerState buyModel, Video video){
        this.view = view;
        this.buyModel = buyModel;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (AccountPreferences.getLogin(view.getContext())) {

            Intent intent = new Intent(view.getContext(), SingleMovieBuyActivity.class);
            Bundle bundle = new Bundle();

            // Same keys as the live listeners; with the flag false, extra_model holds a
            // PlayerState and extra_movie a Video.
            bundle.putBoolean("extra_is_live_movie", false);
            bundle.putSerializable("extra_model", buyModel);
            bundle.putSerializable("extra_movie", video);
            
            intent.putExtras(bundle);
            view.getContext().startActivity(intent);

        } else {
            // Login redirect with the shared 10010 request code.
            PPTVAuth.login(view.getContext(), 10010);
        }
    }

}
