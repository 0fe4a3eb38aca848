/*
 * Submits a province and city through LoginHelper.getUserInfoByFields. On errorCode "0" both are
 * saved and 39313 is sent; otherwise 39314 carries a failure text to PersonalDetailHandler.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.androidphone.ui.login.LoginHelper;
import com.zalnera.vas.gamecenter.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class LocationUpdateTask implements Runnable
{
    final LocationChangeListener parent;
    private final String province;
    private final String city;

    LocationUpdateTask(LocationChangeListener locationchangelistener, String province, String city)
    {
        super();
        this.parent=locationchangelistener;
        this.province=province;
        this.city=city;
    }

    @Override
    public void run()
    {
        ApiResult apiresult = LoginHelper.getUserInfoByFields(parent.activity.getApplicationContext(), province, city);
        if(apiresult != null && "0".equals(apiresult.errorCode))
        {
            // Both values are stored before 39313 because the handler reads them back to fill the
            // location view. It joins province and city with no separator, so "Hubei" and "Wuhan"
            // show as "HubeiWuhan".
            AccountPreferences.putProvince(parent.activity, province);
            AccountPreferences.putCity(parent.activity, city);
            parent.activity.handler.sendEmptyMessage(39313);
        } else
        {
            try
            {
                Handler handler = parent.activity.handler;
                String s;
                // A null result gives the fixed location-failure text; otherwise the server
                // message is URL-decoded as UTF-8.
                if(apiresult == null)
                    s = parent.activity.getString(R.string.modify_location_failed);
                else
                    s = URLDecoder.decode(apiresult.message, "UTF-8");
                handler.sendMessage(handler.obtainMessage(39314, s));
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                // A decoding failure sends nothing, so the user gets no toast.
                unsupportedencodingexception.printStackTrace();
            }

        }        
    }
}
