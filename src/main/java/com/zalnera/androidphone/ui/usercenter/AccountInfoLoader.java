/*
 * Fetches the account's binding details using the stored username and login token. It writes them
 * into the activity's flags and into AccountPreferences, then sends message 39319 so
 * PersonalDetailHandler redraws the email and phone rows from those values.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.AccountInfoParser;
import com.zalnera.android.data.passport.AccountResult;
import com.zalnera.android.data.passport.BaseRequest;

import java.net.URLDecoder;

class AccountInfoLoader implements Runnable
{
    final PersonalDetailActivity activity;

    AccountInfoLoader(PersonalDetailActivity personaldetailactivity)
    {
        super();
        this.activity = personaldetailactivity;
    }

    @Override
    public void run()
    {
        BaseRequest baserequest = new BaseRequest(activity.getApplicationContext());
        baserequest.appId = AccountPreferences.getUsername(activity.getApplicationContext());
        baserequest.appToken = AccountPreferences.getLoginToken(activity.getApplicationContext());
        AccountInfoParser accountinfoparser = new AccountInfoParser(baserequest);
        
        try {
            AccountResult accountresult=accountinfoparser.execute();
            if(accountresult != null)
            {
                // A bound flag is true only for the exact string "1"; null or any other value
                // gives false. Both flags are set on the activity before the message is sent.
                activity.mailBound = "1".equals(accountresult.checkCode);
                activity.phoneBound = "1".equals(accountresult.email);
                String s = URLDecoder.decode(accountresult.aliToken, "UTF-8");
                AccountPreferences.setMail(activity.getApplicationContext(), s);
                AccountPreferences.setPhone(activity.getApplicationContext(), accountresult.token);
                AccountPreferences.setMailBound(activity.getApplicationContext(), activity.mailBound);
                AccountPreferences.setPhoneBound(activity.getApplicationContext(), activity.phoneBound);
            }
            // This is sent even when the result is null, so the rows redraw from whatever
            // AccountPreferences already held. An exception anywhere above skips the message and
            // only prints the trace.
            activity.handler.sendEmptyMessage(39319);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
