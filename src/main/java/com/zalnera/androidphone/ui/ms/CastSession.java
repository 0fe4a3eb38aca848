package com.zalnera.androidphone.ui.ms;

import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;
import com.zalnera.androidphone.ui.videoplayer.PlaySource;

/**
 * What is cast to a renderer: the device, the item played and the play address it was given.
 */
public class CastSession {
    public RenderDevice device;

    public PlaySource playSource;

    public BoxPlayResult playResult;
}
