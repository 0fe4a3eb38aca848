/*
 * Buy click for a live stream that proceeds only for VIP accounts. A VIP opens
 * SingleMovieBuyActivity with the live flag set and the stream and live video as serializable
 * extras; anyone else is sent to login. It differs from DipViewLiveBuyClickListener only in
 * checking AccountManager.isVip instead of the login flag.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.player.StreamInfo;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.buy.SingleMovieBuyActivity;

class DipViewLiveBuyCheckClickListener implements View.OnClickListener{

    final ChannelDetailDipView view;
    private final com.zalnera.android.data.model.LiveVideo liveMovie;
    private final StreamInfo liveModel;
    
    DipViewLiveBuyCheckClickListener(ChannelDetailDipView view, StreamInfo liveModel, com.zalnera.android.data.model.LiveVideo liveMovie){
        this.view = view;
        this.liveModel = liveModel;
        this.liveMovie = liveMovie;
    }
    
    @Override
    public void onClick(View v) {
        // Only isVip is checked, so a logged-in user without VIP also takes the login branch.
        if (AccountManager.isVip(view.getContext())) {
            Intent intent = new Intent(view.getContext(), SingleMovieBuyActivity.class);
            Bundle bundle = new Bundle();

            // The extras match the live buy listener: the flag is true, StreamInfo is the model
            // and LiveVideo is the movie. The keys must match what SingleMovieBuyActivity reads.
            bundle.putBoolean("extra_is_live_movie", true);
            bundle.putSerializable("extra_model", liveModel);
            bundle.putSerializable("extra_movie", liveMovie);
            
            intent.putExtras(bundle);
            view.getContext().startActivity(intent);
        } else {
            // Same 10010 request code as the other login redirects.
            PPTVAuth.login(view.getContext(), 10010);
        }
    }

}
