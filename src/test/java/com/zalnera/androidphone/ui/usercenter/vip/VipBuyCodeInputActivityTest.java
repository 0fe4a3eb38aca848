package com.zalnera.androidphone.ui.usercenter.vip;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone pay: the sms code request gives the order and its pay session; paying with the code is answered unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipBuyCodeInputActivityTest {

    @Test
    public void codeRequestGivesTheSessionThePayUses() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        // as the phone-number screen opens it for a phone-pay number (VipBuyPhoneInputActivity)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipBuyCodeInputActivity.class)
                .putExtra("extra_phone", "13800000001");
        VipBuyCodeInputActivity screen = Robolectric.buildActivity(VipBuyCodeInputActivity.class, intent).setup().get();
        screen.findViewById(R.id.vip_buy_timer_tv).performClick();
        for (int i = 0; i < 50 && VipBuyCodeInputActivity.verifyInfo == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals("WO" + VipBuyCodeInputActivity.verifyInfo.getOrderId(), VipBuyCodeInputActivity.verifyInfo.getSessionId());

        ((EditText) screen.findViewById(R.id.vip_buy_code_input_et)).setText("123456");
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.vip_buy_next_step_tv).performClick();
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == toasts; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }
}
