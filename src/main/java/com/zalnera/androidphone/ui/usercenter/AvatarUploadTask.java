/*
 * Uploads the cropped avatar file, making up to three attempts. On success it saves fresh nickname
 * and avatar details and sends 39321; otherwise it sends 39320 with an error text.
 * PersonalDetailHandler then updates the screen and deletes the crop file.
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

class AvatarUploadTask implements Runnable {
    final PersonalDetailActivity activity;

    AvatarUploadTask(PersonalDetailActivity personaldetailactivity) {
        super();
        this.activity = personaldetailactivity;
    }

    @Override
    public void run() {
        int i = 0;
        ApiResult apiresult = null;
        
        // up to three upload attempts
        do {
            // The exit test runs before each upload and passes after a success or after the third
            // attempt; a null result counts as a failure. Trace: two failures and then a success
            // leave i=3 with errorCode "0", which still takes the success path. Three failures
            // leave i=3 with no success and break.
            if(i >= 3 || apiresult != null && "0".equals(apiresult.errorCode))
            {
                // A non-success result reaches this line only once all three attempts are used, so
                // the break leads to the failure message.
                if(apiresult == null || !"0".equals(apiresult.errorCode))
                    break;
                // User details are fetched again and saved before 39321 is sent, so the stored
                // nickname and avatar are current when the handler runs.
                AccountManager.saveNicknameAndAvatar(activity.getApplicationContext(), (new UserMessageFetcher(activity.getApplicationContext())).fetchUserMessage());
                activity.handler.sendEmptyMessage(39321);
                AccountPreferences.setShowAvatarToast(activity, true);
                return;
            }
            
            apiresult = LoginHelper.uploadAvatar(activity.getApplicationContext(), activity.cropFile);
            i++;
        } while(true);
        
        try
        {
            Handler handler = activity.handler;
            String s;
            // With no result at all, a fixed resource text is used; otherwise the server message
            // is URL-decoded as UTF-8.
            if(apiresult == null)
                s = activity.getString(R.string.modify_headimg_failed);
            else
                s = URLDecoder.decode(apiresult.message, "UTF-8");
            handler.sendMessage(handler.obtainMessage(39320, s));
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            // No message is sent on this path, so the crop file is deleted here instead of in the
            // handler.
            unsupportedencodingexception.printStackTrace();
            if(activity.cropFile != null && activity.cropFile.exists())
                activity.cropFile.delete();
        }
    }
}
