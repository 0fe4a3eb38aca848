/*
 * Runs the controller's loadVirtualPlayInfo for one video and position on its own thread, passing
 * false as the third argument.
 */
package com.zalnera.androidphone.ui.ms.dmc;

import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.LogUtils;

class VirtualPlayInfoThread extends Thread {

    final DmcRenderController owner;
    private final Video video;
    private final int position;

    VirtualPlayInfoThread(DmcRenderController controller, Video video, int position) {
        owner = controller;
        this.video = video;
        this.position = position;
    }

    @Override
    public void run() {
        LogUtils.error("DLNASdk_app getVirtualPlayInfo Thread start");
        // The load runs on this thread, so the caller of start() is not held up; the log lines
        // around it mark when it starts and ends.
        owner.loadVirtualPlayInfo(video, position, false);
        LogUtils.error("DLNASdk_app getVirtualPlayInfo Thread end");
    }

}
