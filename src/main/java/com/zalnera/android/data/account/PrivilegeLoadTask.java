/*
 * Runnable that fetches a user's VIP privileges through DataService and stores them as flags via
 * AccountUtils.applyPrivileges. Any exception is only logged, so a failed fetch leaves the earlier
 * flags as they were.
 */
package com.zalnera.android.data.account;

import android.content.Context;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.passport.PrivilegeItem;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

class PrivilegeLoadTask implements Runnable {
    private String userId;
    private Context context;

    @Override
    public void run() {
        try {
            ArrayList<PrivilegeItem> items = DataService.getInstance(context).getVipPrivileges(this.userId);
            AccountUtils.applyPrivileges(this.context, items);
        } catch (Exception e) {
            LogUtils.error("" + e);
        }
    }
}
