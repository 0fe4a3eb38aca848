/*
 * Buy click for a live stream, gated on the stored login flag. A logged-in user opens
 * SingleMovieBuyActivity with the live flag set and the stream and live video attached; anyone
 * else goes to login. Unlike the Check variant it does not require VIP.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.player.StreamInfo;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.buy.SingleMovieBuyActivity;

class DipViewLiveBuyClickListener implements View.OnClickListener{

    final ChannelDetailDipView view;
    
    /**
     * Both fields are final and set at construction, so one listener always buys the same stream.
     */
    private final com.zalnera.android.data.model.LiveVideo liveMovie;
    private final StreamInfo liveModel;
    
    DipViewLiveBuyClickListener(ChannelDetailDipView view, StreamInfo liveModel, com.zalnera.android.data.model.LiveVideo liveMovie){
        this.view = view;
        this.liveModel = liveModel;
        this.liveMovie = liveMovie;
    }

    @Override
    public void onClick(View v) {
        // Login state is read from AccountPreferences through the view's context; no VIP check is
        // made.
        if (AccountPreferences.getLogin(view.getContext())) {
            Intent intent = new Intent(view.getContext(), SingleMovieBuyActivity.class);
            Bundle bundle = new Bundle();

            // The live flag is true. Here extra_model is a StreamInfo and extra_movie a LiveVideo,
            // both passed through putSerializable. The keys must match what SingleMovieBuyActivity
            // reads.
            bundle.putBoolean("extra_is_live_movie", true);
            bundle.putSerializable("extra_model", liveModel);
            bundle.putSerializable("extra_movie", liveMovie);
            
            intent.putExtras(bundle);
            view.getContext().startActivity(intent);
        } else {
            // Without login it opens the login screen with request code 10010, as the other
            // DipView listeners do.
            PPTVAuth.login(view.getContext(), 10010);
        }
    }

}
