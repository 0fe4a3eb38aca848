package com.zalnera.androidphone.ui.live.reward;

import com.zalnera.androidphone.utils.BuySource;
import com.zalnera.androidphone.utils.PurchaseHandler;

/**
 * The delayed order query after a UnionPay payment; nothing is asked once the screen is closing.
 */
class RewardPayTask implements Runnable {

    private final RewardPayDialogActivity activity;

    RewardPayTask(RewardPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && activity.orderListener != null) {
            PurchaseHandler.queryOrder(activity, activity.orderId, BuySource.REWARD, activity.orderListener);
        }
    }
}
