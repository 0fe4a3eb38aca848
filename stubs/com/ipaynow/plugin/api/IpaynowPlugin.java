// Stand-in for the aggregated payment plugin (com.ipaynow): it records the signed order it was asked to pay (ASKED)
// and never completes a payment (unpaid).
package com.ipaynow.plugin.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class IpaynowPlugin {
    public static final List<String> ASKED = new ArrayList<String>();

    public static void pay(Activity activity, String preSignMessage) {
        ASKED.add(preSignMessage);
    }
}
