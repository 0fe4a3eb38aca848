/*
 * Shows SignActivity's background results. Network errors become a toast, and sign state switches
 * the sign button between an enabled prompt and a disabled finished label. Count codes write
 * signCount into its view, and sign info fills the tip area. The loaders and PcardSignTask send
 * these codes, so this switch is where each result becomes visible.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.util.ToastUtil;
import com.zalnera.androidphone.ui.login.GradeCallback;
import com.zalnera.vas.gamecenter.R;

class SignHandler extends Handler {
    final SignActivity activity;

    SignHandler(SignActivity signactivity) {
        super();
        this.activity = signactivity;
    }

    @Override
    public void handleMessage(Message message) {
        SignActivity signactivity = null;
        switch (message.what) {
            default:
                break;
                
            case 2455:
                signactivity = activity;
                // Sent by every loader's onError and by a null sign-in result.
                ToastUtil.showShortMsg(signactivity, R.string.network_error);
                break;                
            case 2457:
                activity.signButton.setVisibility(View.VISIBLE);
                activity.signButton.setText(R.string.usercenter_sign_finished);
                activity.signButton.setEnabled(false);
                // After a completed sign-in the button stays visible but disabled, and a null
                // callback is passed to the grade manager.
                activity.userGradeManager.addCallback((GradeCallback) null);
                break;
                
            case 2452:
                TextView textview1 = activity.signCountView;
                String s = String.valueOf(activity.signCount);
                textview1.setText(s);
                break;                
            case 2453:
                // refreshCount runs before the text is set, whereas 2452 writes the count directly
                // without it.
                activity.refreshCount();
                TextView textview = activity.signCountView;
                String s1 = String.valueOf(activity.signCount);
                textview.setText(s1);
                break;                
            case 2454:
                // showToast is cleared after the first 2454, so later messages only update the tip
                // view.
                if(activity.showToast)
                    Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_LONG).show();
                activity.showToast = false;
                TextView tipView = (TextView)activity.findViewById(R.id.tv_sign_tip);
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(message.obj.toString());
                break;
            case 2456:
                activity.signButton.setVisibility(View.VISIBLE);
                activity.signButton.setText(R.string.sign_tip);
                activity.signButton.setEnabled(true);
                // obj is cast to String. PcardSignTask sends the server message here, while the
                // loaders send 2456 without obj, which re-enables the button silently.
                if(message.obj != null)
                {
                    String tip = (String)message.obj;
                    ToastUtil.showShortMsg(activity, tip);
                }
                break;
                
        }
    }
}
