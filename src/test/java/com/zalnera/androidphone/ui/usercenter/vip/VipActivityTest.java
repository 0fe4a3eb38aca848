package com.zalnera.androidphone.ui.usercenter.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;

import com.alipay.sdk.app.k;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.ui.usercenter.AppLink;
import com.zalnera.androidphone.ui.usercenter.template.UserCentreTabTest;
import com.zalnera.androidphone.web.CommonWebView;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The VIP screen (opened by the app's VIP link) shows the server's prices; buying
 * makes an order and hands it to the payment SDK stand-in, which answers unpaid: VIP stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void buyingMakesAnOrderThatStaysUnpaid() throws Exception {
        LoginFlow.logIn("bob", "bob456");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, AppLink.open("usercenter/vip")).setup().get();
        ViewGroup prices = (ViewGroup) vip.findViewById(R.id.vip_buy_price_list_layout);
        for (int i = 0; i < 50 && prices.getChildCount() == 0; i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue("prices shown", prices.getChildCount() > 0);

        int asked = k.ASKED.size();
        vip.findViewById(R.id.vip_buy_pay_way_alipay).performClick();
        vip.findViewById(R.id.vip_buy_sure_to_buy).performClick();
        for (int i = 0; i < 50 && k.ASKED.size() == asked; i++) {
            AppLauncher.runLooper(100);
        }
        AppLauncher.runLooper(500);

        assertEquals("the payment SDK was asked to pay the order", asked + 1, k.ASKED.size());
        JSONArray orders = Data.json("user-data").getJSONArray("orders");
        assertEquals("bob", orders.getJSONObject(orders.length() - 1).getString("username"));
        assertEquals(0, orders.getJSONObject(orders.length() - 1).getInt("status"));
        assertFalse(AccountPreferences.isVip(app));
    }

    /** bob, logged in, taps 开通 on the user tab's login card; the VIP screen is returned once it shows at least that many prices. */
    private static VipActivity openAsBobFromTheUserTab(int prices) throws Exception {
        LoginFlow.logIn("bob", "bob456");
        MainFragmentActivity launcher = UserCentreTabTest.openUserTab(UserCentreTabTest.launch());
        VipActivity vip = Robolectric.buildActivity(VipActivity.class,
                UserCentreTabTest.tap(launcher, launcher.getWindow().getDecorView(), "开通")).setup().get();
        ViewGroup list = (ViewGroup) vip.findViewById(R.id.vip_buy_price_list_layout);
        for (int i = 0; i < 50 && list.getChildCount() < prices; i++) {
            AppLauncher.runLooper(100);
        }
        return vip;
    }

    @Test
    public void phonePayWithAChinaMobileNumberOpensTheCarrierPageOfAnUnpaidOrder() throws Exception {
        VipActivity vip = openAsBobFromTheUserTab(3);
        ViewGroup prices = (ViewGroup) vip.findViewById(R.id.vip_buy_price_list_layout);
        // the 12-month plan of the price list (formatUnit 1: months)
        assertEquals("12个月", ((TextView) prices.getChildAt(2).findViewById(R.id.vip_buy_unit)).getText().toString());
        vip.findViewById(R.id.vip_buy_pay_way_phone).performClick();
        vip.findViewById(R.id.vip_buy_sure_to_buy).performClick();
        VipBuyPhoneInputActivity phone = Robolectric.buildActivity(VipBuyPhoneInputActivity.class,
                shadowOf(vip).getNextStartedActivity()).setup().get();
        ((EditText) phone.findViewById(R.id.vip_buy_phone_input_et)).setText("13900000001");
        MainFragmentActivityTest.tap(phone.getWindow().getDecorView(), "购买");
        Intent toPay = null;
        for (int i = 0; i < 50 && (toPay = shadowOf(phone).getNextStartedActivity()) == null; i++) {
            AppLauncher.runLooper(100);
        }
        VipBuyWebPayActivity pay = Robolectric.buildActivity(VipBuyWebPayActivity.class, toPay).setup().get();
        String page = shadowOf(((CommonWebView) pay.findViewById(R.id.vip_buy_webview)).getWebView()).getLastLoadedUrl();
        JSONArray orders = Data.json("user-data").getJSONArray("orders");
        assertTrue(page, page.contains("orderid=" + orders.getJSONObject(orders.length() - 1).getString("orderID") + "&mid=13900000001"));
        assertEquals(0, orders.getJSONObject(orders.length() - 1).getInt("status"));
        // the order keeps where the purchase started and the month's price, which the carrier's page shows
        assertEquals("personalcenter_viptab", orders.getJSONObject(orders.length() - 1).getString("aid"));
        assertEquals("15.0", orders.getJSONObject(orders.length() - 1).getString("amount"));
        assertFalse(AccountPreferences.isVip(app));
    }

    /** Offline, buying tells of the network error and takes the paying spinner away. */
    @Test
    public void buyingOfflineTellsOfTheNetworkAndLeavesNoSpinner() throws Exception {
        VipActivity vip = openAsBobFromTheUserTab(1);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        vip.findViewById(R.id.vip_buy_pay_way_alipay).performClick();
        vip.findViewById(R.id.vip_buy_sure_to_buy).performClick();
        AppLauncher.runLooper(500);

        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertFalse("the paying spinner is gone", ShadowDialog.getLatestDialog().isShowing());
    }
}
