// Stand-in for the wallet payment SDK (com.alipay)'s log helper (obfuscated name j, method e(message)): writes to the log.
package com.alipay.sdk.j;

import android.util.Log;

public class j {
    public static void e(String message) {
        Log.e("alipay", message);
    }
}
