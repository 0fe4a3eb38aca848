package com.zalnera.androidphone.ui.live.reward;

import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.PriceDetail;
import com.zalnera.android.data.model.PriceList;

import java.util.ArrayList;

/**
 * Loads the reward prices (price code androidreward, the one the payment names). Posts 3 with the
 * list to the activity's handler, or 4 when there is no price.
 */
class TeamLoadTask implements Runnable {

    private final RewardActivity activity;

    TeamLoadTask(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PriceList result = DataService.get(activity).getPriceLists("androidreward");
        ArrayList<PriceDetail> prices = result == null ? null : result.details;
        if (prices == null || prices.isEmpty()) {
            activity.handler.sendEmptyMessage(RewardHandler.PRICES_FAILED);
        } else {
            Message.obtain(activity.handler, RewardHandler.PRICES_LOADED, prices).sendToTarget();
        }
    }
}
