/*
 * On each video layout change, logs the event and repositions the fragment's playerLogo for the
 * new video width and height through adjustLogoLayout; isShowController appears only in the log.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.videoplayer.LayoutChangeListener;

class WatermarkLogoListener implements LayoutChangeListener {
    final VideoPlayerFragment fragment;

    WatermarkLogoListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChanged(int vw, int vh, boolean isShowController) {

        LogUtils.error("adLogo \uff0c \u5f00\u59cb\u663e\u793a\u7b2c\u4e09\u65b9\u6c34\u5370logo -- rotate: "+isShowController);
        fragment.adjustLogoLayout(fragment.playerLogo, vw, vh);
    }
}
