// Stand-in for the bank-card payment plugin (com.unionpay)'s payment screen: it closes at once and answers pay_result
// "cancel" (unpaid); only a test may put another answer into ANSWER.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    public static String ANSWER = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", ANSWER);
        setResult(RESULT_OK, data);
        finish();
    }
}
