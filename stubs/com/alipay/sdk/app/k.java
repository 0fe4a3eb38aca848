// Stand-in for the wallet payment SDK (com.alipay)'s pay task (obfuscated name k, method a(orderInfo)). It records the order
// it was asked to pay (ASKED) and answers unpaid: the user left the payment. Only a test may put
// another answer into ANSWER.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class k {
    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
    public static String ANSWER = UNPAID;
    public static final List<String> ASKED = new ArrayList<String>();

    public k(Activity activity) {
    }

    public String a(String orderInfo) {
        ASKED.add(orderInfo);
        return ANSWER;
    }
}
