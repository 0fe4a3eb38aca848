/*
 * Runs off the main thread to load the config for this device's UUID and report the order result
 * to UnicomActivity with empty handler messages: 7 when the config's third field is "1" or "2",
 * and 8 otherwise. Success also stores order state 1, and "1" first saves a purchase record. The
 * activity is held weakly, so the thread does not keep it alive.
 */
package com.zalnera.androidphone.ui.unicom;

import android.content.Context;

import com.zalnera.android.data.ContentRecordManager;
import com.zalnera.android.data.config.ConfigEntry;
import com.zalnera.android.data.config.ConfigLoader;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.report.PurchaseRecord;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.utils.AppHelper;

import java.lang.ref.WeakReference;

/**
 * 后台线程检查订购情况
 * 
 */
class OrderCheckThread extends Thread {

    private WeakReference<UnicomActivity> activityRef;

    public OrderCheckThread(UnicomActivity activity) {
        this.activityRef = new WeakReference<UnicomActivity>(activity);
    }

    @Override
    public void run() {
        try {
            ConfigEntry config = ConfigLoader.loadConfig(this.activityRef.get(), UUIDDatabaseHelper.getInstance(this.activityRef.get()).getUUID());
            // A null config or an empty third field fails early, before the value is logged.
            if (config == null || "".equals(config.third)) {
                LogUtils.error("购买失败");
                this.activityRef.get().handler.sendEmptyMessage(8);
                return;
            }

            LogUtils.error("buy:pay:" + config.third);

            // 已经支付了套餐
            if ("1".equals(config.third) || "2".equals(config.third)) {

                if ("1".equals(config.third)) {
                    // 上报支付信息
                    PurchaseRecord purchaseRecord = new PurchaseRecord(AppHelper.buildBaseInfo((Context) this.activityRef.get()));
                    // The record values are fixed: pay type "0" and amount 10. The subscriber id
                    // is read from the device.
                    purchaseRecord.payType = "0";
                    purchaseRecord.subscriberId = DeviceInfo2.getSubscriberId(this.activityRef.get());
                    purchaseRecord.amount = 10;
                    ContentRecordManager.getInstance(this.activityRef.get()).saveRecord(purchaseRecord);
                }

                DeviceInfo2.setOrderState(this.activityRef.get(), 1);
                this.activityRef.get().handler.sendEmptyMessage(7);
                LogUtils.error("已经购买了套餐");
            } else {
                LogUtils.error("购买失败");
                this.activityRef.get().handler.sendEmptyMessage(8);
            }
        } catch (Exception e) {
            // Exceptions are only logged, so in that case the activity receives neither message 7
            // nor message 8.
            LogUtils.error(e.toString(), e);
        }
    }
}
