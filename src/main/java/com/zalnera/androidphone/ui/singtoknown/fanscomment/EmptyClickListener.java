/*
 * Makes the content layout clickable, so taps there do not fire the root view's dismiss listener.
 */
package com.zalnera.androidphone.ui.singtoknown.fanscomment;

import android.view.View;

/**
 * 目的是屏蔽点击事件向上传递
 */
class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
