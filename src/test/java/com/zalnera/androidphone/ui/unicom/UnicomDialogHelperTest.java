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

import com.zalnera.androidphone.ui.unicom.china.ChinaUnicomOrderActivity;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Job 8: on the mobile network with a data-plan SIM, the player's dialog offers the plan; ordering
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
}
