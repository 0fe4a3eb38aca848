package com.zalnera.androidphone.ui.unicom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.share.OAuthActivity;
import com.zalnera.androidphone.ui.unicom.china.ChinaUnicomCancelOrderActivity;
import com.zalnera.androidphone.ui.unicom.china.ChinaUnicomOrderActivity;
import com.zalnera.androidphone.ui.unicom.china.ChinaUnicomSmsNumberActivity;
import com.zalnera.androidphone.ui.usercenter.AppLink;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * On the mobile network with a data-plan SIM, the player's dialog offers the plan; ordering
 * opens the plan screen, which shows the state and leads to the operator's order page; a network
 * change starts the automatic plan check.
 */
@RunWith(RobolectricTestRunner.class)
public class UnicomDialogHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void onTheMobileNetworkWithAPlanSim() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator("46001");
        shadowOf(tm).setNetworkOperator("46001");
    }

    @Test
    public void playerDialogLeadsToThePlanAndItsOrderPage() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        UnicomDialogHelper.createMobileStopDialog(player, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.unicom_order_no), shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        Intent plan = shadowOf(player).getNextStartedActivity();
        assertEquals(UnicomActivity.class.getName(), plan.getComponent().getClassName());
        assertTrue("the player screen closes", player.isFinishing());

        UnicomActivity screen = Robolectric.buildActivity(UnicomActivity.class, plan).setup().get();
        assertEquals(app.getString(R.string.unicom_order_no), ((TextView) screen.findViewById(R.id.unicom_state)).getText().toString());
        screen.findViewById(R.id.unicom_order_btn).performClick();
        assertEquals(ChinaUnicomOrderActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkChangeStartsThePlanCheck() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        UnicomDialogHelper.onNetworkChanged(app, cm.getActiveNetworkInfo());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UnicomAutoService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theCarrierPagesGiveTheNumberWhosePlanIsShownAndCancelled() throws Exception {
        Data.reset();
        LocalServer.start();
        // the number's plan is ordered at the carrier (every number starts unordered in the data)
        Data.json("user").getJSONObject("carrier").getJSONObject("subscribers").put("13012345678",
                new org.json.JSONObject().put("state", 1).put("endtime", "2026-12-31"));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460011234567890");
        ActivityController<UnicomActivity> plan = Robolectric.buildActivity(UnicomActivity.class, AppLink.open("usercenter/unicomOrder")).setup();
        TextView state = (TextView) plan.get().findViewById(R.id.unicom_state);
        plan.get().findViewById(R.id.unicom_login_btn).performClick();
        ChinaUnicomSmsNumberActivity login = Robolectric.buildActivity(ChinaUnicomSmsNumberActivity.class,
                shadowOf(plan.get()).getNextStartedActivity()).setup().get();
        login.showHtml(resultPage(login, DeviceInfo2.getLoginUrl(app) + "?usermob=13012345678", DeviceInfo2.getLoginResultUrl(app)));
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            AppLauncher.runLooper(100);
        }
        plan.pause().resume();
        for (int i = 0; i < 50 && !state.getText().toString().contains("13012345678"); i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals("13012345678", DeviceInfo2.getTelephoneNumber(app));
        assertEquals(app.getString(R.string.unicom_order_yesfree, "460011234567890"), state.getText().toString());

        plan.get().findViewById(R.id.unicom_cancel_btn).performClick();
        ChinaUnicomCancelOrderActivity cancel = Robolectric.buildActivity(ChinaUnicomCancelOrderActivity.class,
                shadowOf(plan.get()).getNextStartedActivity()).setup().get();
        cancel.showHtml(resultPage(cancel, DeviceInfo2.getCancelOrderUrl(app) + "?usermob=13012345678", DeviceInfo2.getCancelOrderResultUrl(app)));
        for (int i = 0; i < 50 && !cancel.isFinishing(); i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(app.getString(R.string.unicom_cancel_order_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(2, Data.json("user").getJSONObject("carrier").getJSONObject("subscribers").getJSONObject("13012345678").getInt("state"));
    }

    @Test
    public void theNumberPagesScriptHandsItsBodyToTheScreen() throws Exception {
        Data.reset();
        LocalServer.start();
        ActivityController<UnicomActivity> plan = Robolectric.buildActivity(UnicomActivity.class, AppLink.open("usercenter/unicomOrder")).setup();
        plan.get().findViewById(R.id.unicom_login_btn).performClick();
        ChinaUnicomSmsNumberActivity login = Robolectric.buildActivity(ChinaUnicomSmsNumberActivity.class,
                shadowOf(plan.get()).getNextStartedActivity()).setup().get();
        String body = resultPage(login, DeviceInfo2.getLoginUrl(app) + "?usermob=13012345678", DeviceInfo2.getLoginResultUrl(app));
        // the page's script calls window.local_obj.showHtml; the web view lets script reach only methods marked for it
        Object local = shadowOf(login.webView).getJavascriptInterface("local_obj");
        java.lang.reflect.Method showHtml = local.getClass().getMethod("showHtml", String.class);
        assertTrue("showHtml is reachable from the page's script", showHtml.isAnnotationPresent(android.webkit.JavascriptInterface.class));
        showHtml.invoke(local, body);
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals("13012345678", DeviceInfo2.getTelephoneNumber(app));
    }

    /** The body of the carrier's page as the user leaves it for its result address, which the screen then reads. */
    private static String resultPage(OAuthActivity screen, String page, String result) {
        String html = HttpUtils.httpGet(page, null).getData();
        shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, result);
        return html.substring(html.indexOf("<body>") + 6, html.indexOf("</body>"));
    }
}
