/*
 * Submits a gender value through LoginHelper.getUserInfoById. An errorCode of "0" saves it and
 * sends 39315; any other outcome sends 39316 with a failure text for PersonalDetailHandler to
 * toast.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.androidphone.ui.login.LoginHelper;
import com.zalnera.vas.gamecenter.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class GenderUpdateTask implements Runnable
{
    final GenderChangeListener parent;
	private final int gender;

    GenderUpdateTask(GenderChangeListener genderchangelistener, int gender)
    {
        super();
        this.parent=genderchangelistener;
        this.gender=gender;
    }

    @Override
    public void run()
    {
        ApiResult apiresult = LoginHelper.getUserInfoById(parent.activity.getApplicationContext(), gender);
        if(apiresult != null && "0".equals(apiresult.errorCode))
        {
            // The gender is stored before the message, so the preference already holds the new
            // value when the handler's 39315 case runs.
            AccountPreferences.putGender(parent.activity.getApplicationContext(), gender);
            parent.activity.handler.sendEmptyMessage(39315);
        } else
        {
            try
            {
                Handler handler = parent.activity.handler;
                String s;
                // A null result uses the fixed failure text; otherwise the URL-decoded server
                // message is used, so message.obj is never null.
                if(apiresult == null)
                    s = parent.activity.getString(R.string.modify_gender_failed);
                else
                    s = URLDecoder.decode(apiresult.message, "UTF-8");
                handler.sendMessage(handler.obtainMessage(39316, s));
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                // When decoding throws, no message is sent and the user sees no error.
                unsupportedencodingexception.printStackTrace();
            }

        }        
    }
}
