/*
 * Clears the index page's focused tab on each login or logout broadcast, so the index fragment's
 * next resume loads the home feed instead of a tribe's posts.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TribeLoginReceiver extends BroadcastReceiver {

    TribeLoginReceiver(TribeIndexFragment fragment) {
        this.fragment = fragment;
    }

    final TribeIndexFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {

        // 登录、登出跳转首页
        TribeIndexFragment.focusTab = null;
    }

}
