/*
 * Reads two display strings for the running app: the installed package's version name from
 * PackageManager, and the user name of the account kept in LocalDataStore.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalnera.android.data.database.LocalDataStore;
import com.zalnera.android.data.way.Account;
import com.zalnera.android.util.LogUtils;

public class AppInfoUtil {
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            // If the package lookup throws, LogUtils logs the exception and the empty initial
            // value is returned.
            versionName = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES).versionName;
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        return versionName;
    }
    
    public static String getUserName (Context context) {

        String username = "";
        
        Account account = LocalDataStore.getInstance(context).getAccount();
        // Returns "" when no account is stored; otherwise returns the empty prefix joined with
        // account.userName.
        return (account!=null ? (username + account.userName):"");

    }
}
