/*
 * Play click for a channel. A logged-in user goes to startVipActivity with the channel's URL
 * parsed as a long id; anyone else is sent to login.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.player.StreamInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.auth.PPTVAuth;

class DipViewChannelPlayClickListener implements View.OnClickListener{

    final ChannelDetailDipView view;

    private final StreamInfo channelModel;
    
    DipViewChannelPlayClickListener(ChannelDetailDipView view, StreamInfo channelModel){
        this.view = view;
        this.channelModel = channelModel;
    }

    @Override
    public void onClick(View v) {
        if (AccountPreferences.getLogin(view.getContext())) {
            // The URL field is read as a numeric id, with 0L passed as the second argument to
            // ParseUtil.parseLong.
            view.startVipActivity(ParseUtil.parseLong(channelModel
                    .getUrl(), 0L));
        } else {
            // 10010 is the request code given to PPTVAuth.login, the same value every login
            // redirect in these listeners uses.
            PPTVAuth.login(view.getContext(), 10010);
        }
    }

}
