/*
 * HTTP callback for the fetch that UserCreditService makes. On error it runs the parent handling
 * first, then logs the exception's class name when an exception is given.
 */
package com.zalnera.android.data.passport;

import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

class UserCreditListener extends HttpUtils.HttpListener {

    final UserCreditService outer;

    UserCreditListener(UserCreditService service){
        outer = service;
    }

    @Override
    public void onError(int msg, Exception e) {
        super.onError(msg, e);
        if (e != null)
            LogUtils.info(e.getClass().toString());
    }
}
