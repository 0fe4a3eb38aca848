/*
 * Helpers for credit requests: one builds passport parameters filled from saved login data, the
 * other formats the current month as a four-digit year-month code.
 */
package com.zalnera.android.data.model.userpoints;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.BasePassportParams;

import java.util.Date;

/**
 * 用户积分相关工具类
 *
 */
public class UserCreditUtils {

    /**
     * 创建连接参数
     */
    public static BasePassportParams createParams(Context context) {
        BasePassportParams params = new BasePassportParams(context);
        // Token and name come from AccountPreferences for the same context the constructor used to
        // read the version.
        params.token = AccountPreferences.getLoginToken(context);
        params.username = AccountPreferences.getLoginName(context);
        return params;
    }

    /**
     * 获取当前月，格式为两位年份加两位月份
     */
    public static String getMonth() {
        Date d = new Date();
        // Date.getYear counts years from 1900; modulo 100 keeps the last two digits of the
        // calendar year.
        int year = d.getYear() % 100;
        // Date.getMonth is zero-based, hence the plus one.
        int month = d.getMonth() + 1;

        String yearStr = (year < 10) ? ("0" + year) : ("" + year);
        String monthStr = (month < 10) ? ("0" + month) : ("" + month);
        // Both parts are zero-padded, so year part 5 and month 3 give "0503".
        return yearStr + monthStr;
    }
}
