/*
 * Sends a new birthday string through LoginHelper.getUserInfoByEmail. An errorCode of "0" saves
 * the birthday and sends 39305; any other outcome sends 39312 with a text that
 * PersonalDetailHandler shows as a toast.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.androidphone.ui.login.LoginHelper;
import com.zalnera.vas.gamecenter.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class BirthdayUpdateTask implements Runnable
{
    final BirthdayChangeListener parent;
	private final String birthday;

    BirthdayUpdateTask(BirthdayChangeListener birthdaychangelistener,String birthday)
    {
        super();
        this.parent=birthdaychangelistener;
        this.birthday=birthday;
    }

    @Override
    public void run()
    {
        ApiResult apiresult = LoginHelper.getUserInfoByEmail(parent.activity.getApplicationContext(), birthday);
        if(apiresult != null && "0".equals(apiresult.errorCode))
        {
            // The birthday is saved before the message because the handler's 39305 case reads it
            // back from AccountPreferences to fill the birthday view.
            AccountPreferences.putBirthday(parent.activity, birthday);
            parent.activity.handler.sendEmptyMessage(39305);
        } else
        {
            try
            {
                Handler handler = parent.activity.handler;
                String s;
                // A null result gets the fixed failure text; otherwise the server message is
                // URL-decoded, so message.obj for 39312 is never null.
                if(apiresult == null)
                    s = parent.activity.getString(R.string.modify_birthday_failed);
                else
                    s = URLDecoder.decode(apiresult.message, "UTF-8");
                handler.sendMessage(handler.obtainMessage(39312, s));
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                // If decoding fails, nothing is sent and no toast appears.
                unsupportedencodingexception.printStackTrace();
            }

        }        
    }
}
