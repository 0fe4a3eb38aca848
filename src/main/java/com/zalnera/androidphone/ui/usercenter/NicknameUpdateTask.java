/*
 * Submits a new nickname through LoginHelper.getUserInfoByName. On errorCode "0" it fetches the
 * user details again, saves nickname and avatar, and sends 39317. Otherwise it sends 39318 with a
 * failure text for PersonalDetailHandler to toast.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.android.data.passport.UserMessageFetcher;
import com.zalnera.androidphone.ui.login.LoginHelper;
import com.zalnera.vas.gamecenter.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class NicknameUpdateTask implements Runnable
{
    final PersonalDetailActivity activity;
	private final String nickname;

    NicknameUpdateTask(PersonalDetailActivity personaldetailactivity,String nickname)
    {
        super();
        this.activity=personaldetailactivity;
        this.nickname=nickname;
    }

    @Override
    public void run()
    {
        ApiResult apiresult = LoginHelper.getUserInfoByName(activity.getApplicationContext(), nickname);
        if(apiresult != null && "0".equals(apiresult.errorCode))
        {
            // The saved details come from a fresh server fetch, not from the submitted string, so
            // the stored nickname is whatever the server now returns.
            AccountManager.saveNicknameAndAvatar(activity.getApplicationContext(), (new UserMessageFetcher(activity.getApplicationContext())).fetchUserMessage());
            activity.handler.sendEmptyMessage(39317);
            // These two preference writes happen after 39317 has been sent; setNickName is given
            // an empty string.
            AccountPreferences.setShowNickNameToast(activity, true);
            AccountPreferences.setNickName(activity, "");
        } else
        {
            try
            {
                Handler handler = activity.handler;
                String s;
                if(apiresult == null)
                    s = activity.getString(R.string.modify_nickname_failed);
                else
                    s = URLDecoder.decode(apiresult.message, "UTF-8");
                handler.sendMessage(handler.obtainMessage(39318, s));
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                // A decoding failure sends no message.
                unsupportedencodingexception.printStackTrace();
            }

        }        
    }
}
