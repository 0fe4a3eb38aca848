/*
 * Receives broadcasts from the push service and routes them by the integer "action" extra. Action
 * 10001 carries a byte payload, which is decoded as UTF-8 and passed to PushManager2. A live
 * payload goes to the registered listeners, and any other payload is shown as a toast. Action
 * 10002 reports the client id and makes PushManager2 send its remembered tags again.
 */
package com.zalnera.androidphone.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Toast;

import com.zalnera.android.util.LogUtils;

/**
 * 推送接收广播
 *
 *
 */
public class PPTVPushReceiver extends BroadcastReceiver {
    private static final String TAG = PPTVPushReceiver.class.getSimpleName();

    private void showPayloadToast(Context context, String payload){
        // 直播
        if (!PushManager2.getInstance(context).handleLivePayload(payload)) {
            Toast.makeText(context.getApplicationContext(), payload, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null){
            return;
        }

        LogUtils.error(TAG + " Get action:" + intent.getAction());
        // Boot, connectivity and unlock broadcasts reach this receiver too, but they carry no push
        // data and are dropped here.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                || ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                || Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // A missing "action" reads as 0 and falls into default, doing nothing.
        switch (bundle.getInt("action")) {
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                if (payload == null) {
                    LogUtils.error(TAG + "  Got Payload  == null:");
                } else {
                    String data = null;

                    try {
                        data = new String(payload, "UTF-8");
                    } catch (Exception e) {
                        LogUtils.error(TAG + "  Got Payload Exception :" + e);
                        // With no decoded text there is nothing to route, so the payload is
                        // dropped after logging.
                        break;
                    }

                    LogUtils.error(TAG + "  Got Payload:" + data);

                    // 收到消息提示
                    showPayloadToast(context, data);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                LogUtils.error(TAG + "  cliend ID:" + cid);
                // A newly issued client id means the service may not have this device's tags, so
                // the whole local tag list is sent again.
                PushManager2.getInstance(context).resubscribeAll();
                break;

            default:
                break;
        }
    }
}
