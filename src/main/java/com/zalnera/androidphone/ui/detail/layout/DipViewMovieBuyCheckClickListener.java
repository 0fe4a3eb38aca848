/*
 * VIP-gated buy click for an on-demand video. A VIP opens SingleMovieBuyActivity with the live
 * flag false, the PlayerState as extra_model and the Video as extra_movie; anyone else goes to
 * login.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.buy.SingleMovieBuyActivity;

class DipViewMovieBuyCheckClickListener implements View.OnClickListener{

    final ChannelDetailDipView view;
    
    private final Video video;
    private final PlayerState buyModel;

    DipViewMovieBuyCheckClickListener(ChannelDetailDipView view, PlayerState buyModel, Video video){
        this.view = view;
        this.buyModel = buyModel;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Checks VIP rather than login, so a logged-in non-VIP user is also sent to login.
        if (AccountManager.isVip(view.getContext())) {
            Intent intent = new Intent(view.getContext(), SingleMovieBuyActivity.class);
            Bundle bundle = new Bundle();

            // Here extra_model carries a PlayerState, whereas the live listeners put a StreamInfo
            // under the same key with the flag true.
            bundle.putBoolean("extra_is_live_movie", false);
            bundle.putSerializable("extra_model", buyModel);
            bundle.putSerializable("extra_movie", video);
            
            intent.putExtras(bundle);
            view.getContext().startActivity(intent);

        } else {
            // Same 10010 login request code as the other listeners.
            PPTVAuth.login(view.getContext(), 10010);
        }
    }

}
