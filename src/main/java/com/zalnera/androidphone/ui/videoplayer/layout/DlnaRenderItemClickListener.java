/*
 * Handles a tap on a render-device list row. It takes the adapter from the DLNA widget, asks
 * DMCRenderListPopup.checkConnection about the currently selected device, and then either shows a
 * hint or selects the tapped device and closes the right panel.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.zalnera.androidphone.ui.ms.dmc.DMCRenderListAdapter;
import com.zalnera.androidphone.ui.ms.dmc.DMCRenderListPopup;
import com.zalnera.androidphone.ui.ms.dmc.RenderDevice;

class DlnaRenderItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerControlPanel panel;

    private final VideoDLNAWidget widget;

    DlnaRenderItemClickListener(PlayerControlPanel panel, VideoDLNAWidget widget) {
        this.panel = panel;
        this.widget = widget;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DMCRenderListAdapter adapter=widget.getRenderAdapter();
        // With no adapter from the widget, the tap is dropped, because there is nothing to map the
        // position to.
        if (adapter != null) {
            // A true result shows the hint instead of switching devices. The controller context is
            // cast to Activity, so it must be one or the cast throws.
            if(DMCRenderListPopup.checkConnection((Activity) panel.controller2.getContext(),
                    panel.controller2.controlCall.getSelectedDlna())){
                panel.controller2.showDlnaHint();
            }else{
                RenderDevice render = (RenderDevice) adapter.getItem(position);
                if(render != null) {
                    panel.controller2.controlCall.selectRenderDevice(render);
                    panel.hideRightPanel();
                }
            }
        }
    }
}
