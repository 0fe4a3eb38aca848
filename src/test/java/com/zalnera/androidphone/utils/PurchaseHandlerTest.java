package com.zalnera.androidphone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alipay.sdk.app.k;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.vip.VipInfo;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An order is made on the VIP server, announced to the screen and handed to the payment stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHandlerTest {

    private Activity activity;
    private final VipInfo[] answer = new VipInfo[1];
    private final boolean[] answered = new boolean[1];
    private final DataCallback callback = data -> {
        answer[0] = data;
        answered[0] = true;
    };

    @Before
    public void setUp() {
        Data.reset();
        LocalServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        k.ASKED.clear();
    }

    private void signIn(String user) throws Exception {
        Data.json("user-data").getJSONObject("sessions").put(user, "token-" + user);
        AccountPreferences.setUsername(activity, user);
        AccountPreferences.setLoginToken(activity, "token-" + user);
    }

    private void waitFor(boolean[] flag) throws InterruptedException {
        for (int i = 0; i < 200 && !flag[0]; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void paidOrderReachesTheWalletAndStaysUnpaid() throws Exception {
        signIn("bob");
        Bundle params = new Bundle();
        params.putString("amount", "15");
        new PurchaseHandler(activity, BuySource.VIP).payWithBundle(params, PayChannel.ALIPAY);
        for (int i = 0; i < 200 && k.ASKED.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        String orderId = sent.get(0).getStringExtra("extra_order_id");
        assertEquals(PurchaseHandler.ORDER_ID_ACTION, sent.get(0).getAction());
        assertTrue(k.ASKED.get(0), k.ASKED.get(0).contains("out_trade_no=\"" + orderId + "\""));

        PurchaseHandler.queryOrder(activity, orderId, BuySource.VIP, callback);
        waitFor(answered);
        assertNotNull(answer[0]);
        assertEquals(0, answer[0].getStatus());
    }

    @Test
    public void orderOfASignedOutUserFails() throws Exception {
        new PurchaseHandler(activity, BuySource.REWARD).payWithBundle(new Bundle(), PayChannel.ALIPAY);
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(com.zalnera.vas.gamecenter.R.string.buy_order_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(k.ASKED.isEmpty());
    }

    @Test
    public void noOrderMeansNoAnswer() throws Exception {
        PurchaseHandler.queryOrder(activity, "", BuySource.VIP, callback);
        waitFor(answered);
        assertTrue(answered[0]);
        assertNull(answer[0]);
    }
}
