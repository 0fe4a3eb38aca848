/*
 * Stores the PMoney balance result in activity.money and sends 0x88c8 to the activity's handler on
 * both success and failure; a failed request is retried once.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.content.Context;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.utils.PMoneyLoader;

class MoneyRequestCallback extends PMoneyLoader
{
    final PersonalDetailActivity activity;

    MoneyRequestCallback(PersonalDetailActivity personaldetailactivity, Context context)
    {
        super(context);
        this.activity = personaldetailactivity;
    }

    @Override
    protected void onError(Throwable throwable)
    {
        activity.money = 0;
        activity.handler.sendEmptyMessage(0x88c8);
        LogUtils.error("PMoney request failed!");
        // A run of failures gets one retry. On the first failure retryCount goes from 0 to 1 and
        // the request is retried; a second failure resets it to 0 and stops.
        if(activity.retryCount < 1)
        {
            activity.retryCount = activity.retryCount + 1;
            activity.retryPMoney();
            return;
        } else
        {
            activity.retryCount = 0;
            return;
        }
    }

    @Override
    protected void onMoneyUpdated(float f)
    {
        super.onMoneyUpdated(f);
        // The float is truncated, e.g. 12.9 becomes 12. retryCount is reset so a later failure
        // gets its retry again.
        activity.money = (int)f;
        activity.handler.sendEmptyMessage(0x88c8);
        activity.retryCount = 0;
    }
}
