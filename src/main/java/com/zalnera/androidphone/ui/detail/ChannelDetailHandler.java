/*
 * Applies the results of channel detail requests to ChannelDetailActivity's fields and views,
 * chosen by message code. Codes 1000 to 1003 hide the loading view and then either update the
 * content or show a player error and the no-network state. Code 1004 passes a program list to
 * onChannelDataLoaded, and 1011 shows a parse-failure toast. Both 1004 and 1011 clear
 * requestPending, so the flag is reset once either response arrives.
 */
package com.zalnera.androidphone.ui.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.androidphone.layout.VideoPlayerFragment.PlayError;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

class ChannelDetailHandler extends Handler {

    final ChannelDetailActivity activity;

    ChannelDetailHandler(ChannelDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1001:

            // On this error path the player shows the detail-request error, and showNoNetwork gets
            // true here but false under 1002.
            this.activity.playerFragment.showPlayError(PlayError.DETAIL_REQUEST_ERROR);
            this.activity.loadingVisible = false;
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.showNoNetwork(true);

            break;
        case 1000:
            this.activity.loadingVisible = false;
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.noDetailView.setVisibility(View.GONE);
            this.activity.updateContent();
            break;
        case 1002:
            this.activity.playerFragment.showPlayError(PlayError.DETAIL_REQUEST_ERROR);
            // Dropping any other queued 1002 messages keeps the error handling from running again
            // for the same failure.
            this.activity.handler.removeMessages(1002);
            this.activity.loadingVisible = false;
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.showNoNetwork(false);
            break;
        case 1003:
            // Unlike 1002, this code still hides noDetailView and calls updateContent after the
            // offline error, so the details appear alongside the player error.
            this.activity.playerFragment.showPlayError(PlayError.EPISODE_OFFLINE);
            this.activity.handler.removeMessages(1003);
            this.activity.loadingVisible = false;
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.noDetailView.setVisibility(View.GONE);
            this.activity.updateContent();
            break;
        case 1004:
            // msg.obj must be an ArrayList or null; the cast sits outside the try, so any other
            // object throws here.
            ArrayList programs = (ArrayList) msg.obj;
            // Any exception from onChannelDataLoaded is swallowed, so requestPending is still
            // reset below.
            try {
                this.activity.onChannelDataLoaded(programs);
            } catch (Exception e) {
            }
            this.activity.requestPending = false;
            break;
        case 1011:
            this.activity.loadingView.setVisibility(View.GONE);
            Toast.makeText(this.activity.getApplicationContext(), R.string.hit_prase_json_failure,
                    Toast.LENGTH_SHORT).show();
            this.activity.requestPending = false;
            break;
        }
    }
}
