/*
 * Handler callback that turns numbered messages from the sign and login callbacks into UI updates
 * on a UserBaseInfoView. The codes are 1 network-error toast, 2 sign success, 3 toast with the
 * server message, 4 toast with the sign info and 5 level and score refresh.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zalnera.android.util.ToastUtil;
import com.zalnera.vas.gamecenter.R;

class UserBaseInfoHandler implements Handler.Callback {
    final UserBaseInfoView view;

    UserBaseInfoHandler(UserBaseInfoView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive after the activity starts finishing are dropped; the context must
        // be an Activity or the cast throws.
        if (!((Activity) view.context).isFinishing())
            switch (msg.what) {
                case 1:
                    ToastUtil.showShortMsg(view.context, R.string.network_error);
                    break;
                case 2:
                    view.isSigning = false;
                    if (view.userInfo != null)
                        view.userInfo.setBindingRequired(true);
                    view.markTodaySigned();
                    view.refreshSignState();
                    // The next login refresh then posts message 5, so level and score are redrawn.
                    view.loginHelper.addCallback(new LoginResultCallback(this));
                    break;
                case 3:
                    view.isSigning = false;
                    ToastUtil.showShortMsg(view.context, (String) msg.obj);
                    break;
                case 4:
                    // msg.obj must be non-null; SignInfoCallback sends message 4 only with a
                    // non-null string.
                    String signInfo = msg.obj.toString();
                    ToastUtil.showShortMsg(view.context, signInfo);
                    break;
                case 5:
                    view.refreshLevelAndScore();
                    break;
            }
        return true;
    }
}
