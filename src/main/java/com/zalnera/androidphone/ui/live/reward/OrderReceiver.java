package com.zalnera.androidphone.ui.live.reward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the id of the order that the payment created (ORDER_ID_ACTION, extra_order_id), so the
 * pay screen can query it when the payment returns.
 */
class OrderReceiver extends BroadcastReceiver {

    private final RewardPayDialogActivity activity;

    OrderReceiver(RewardPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleOrderIntent(intent);
    }
}
