package com.zalnera.androidphone.ui.live.reward;

import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.model.PriceDetail;
import com.zalnera.android.data.reward.RewardRankItem;

import java.util.ArrayList;

/**
 * Takes the results of PlayerLoadTask and TeamLoadTask on the main thread. The data is shown once
 * both lists are in; a failure of either shows the retry view.
 */
class RewardHandler extends Handler {

    static final int PLAYERS_LOADED = 1;
    static final int PLAYERS_FAILED = 2;
    static final int PRICES_LOADED = 3;
    static final int PRICES_FAILED = 4;

    private final RewardActivity activity;

    RewardHandler(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case PLAYERS_LOADED:
                activity.players = (ArrayList<RewardRankItem>) msg.obj;
                activity.playerLoaded = true;
                break;
            case PRICES_LOADED:
                activity.rewardTeams = (ArrayList<PriceDetail>) msg.obj;
                activity.priceLoaded = true;
                break;
            case PLAYERS_FAILED:
                activity.playerLoaded = false;
                activity.showLoadFailed();
                return;
            case PRICES_FAILED:
                activity.priceLoaded = false;
                activity.showLoadFailed();
                return;
            default:
                return;
        }
        if (activity.playerLoaded && activity.priceLoaded) {
            activity.showData();
        }
    }
}
