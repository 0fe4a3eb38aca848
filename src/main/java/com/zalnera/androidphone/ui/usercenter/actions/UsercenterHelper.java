package com.zalnera.androidphone.ui.usercenter.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Account state the user-centre card shows before the server answers: whether a phone is bound,
 * and this month's sign-in record of the account (one character per day, '1' = signed), kept from
 * the last time the card was loaded.
 */
public class UsercenterHelper {
    private static final String PREFS = "usercenter_sign";

    private static String key(Context context) {
        return AccountPreferences.getUsername(context) + "_" + new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
    }

    public static boolean isBound(Context context) {
        return !TextUtils.isEmpty(AccountPreferences.getPhone(context));
    }

    public static void saveSignRecords(Context context, String records) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().clear().putString(key(context), records).commit();
    }

    /**
     * This month's record string, or null when none was kept for the account and month.
     */
    public static String getUserId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key(context), null);
    }

    /**
     * Whether today is marked signed in the kept record.
     */
    @SuppressWarnings("deprecation")
    public static boolean isBindingRequired(Context context) {
        String records = getUserId(context);
        int index = new Date().getDate() - 1;
        return records != null && records.length() > index && records.charAt(index) == '1';
    }
}
