/*
 * Takes message 3 from BindPhoneThread on the handler's thread, hides the progress bar and toasts
 * the result text; other codes are ignored.
 */
package com.zalnera.androidphone.ui.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

/**
* 显示短信发送结果
*/
class PhoneRegHandler extends Handler {
    final PhoneRegLayout layout;

    PhoneRegHandler(PhoneRegLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            layout.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            Toast.makeText(layout.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
