/*
 * Callback that receives the RemotePlayController and list position of a chosen renderer.
 */
package com.zalnera.androidphone.ui.ms.dmc;

import com.zalnera.androidphone.ui.ms.RemotePlayController;

public interface RenderSelectionCallback {

    void onRenderSelected(RemotePlayController controller, int position);
}
