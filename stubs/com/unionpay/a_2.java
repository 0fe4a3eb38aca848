// Stand-in for the bank-card payment plugin (com.unionpay)'s start call (obfuscated name a_2, method a): it records the
// transaction number it was asked to pay (ASKED) and opens the stand-in PayActivity, which answers
// "cancel" (unpaid) to request 10, as the plugin does.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final List<String> ASKED = new ArrayList<String>();

    public static int a(Activity activity, Class<?> payActivity, String spId, String sysProvider, String tn, String mode) {
        ASKED.add(tn + " " + mode);
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("paydata", tn);
        activity.startActivityForResult(intent, 10);
        return 0;
    }
}
