/*
 * Keeps a SwitchPoint dot indicator in step with the recommendation list: each selected position
 * goes to selectPoint, and clearing the selection leaves the dots unchanged.
 */
package com.zalnera.androidphone.layout;

import android.view.View;
import android.widget.AdapterView;

class SwitchPointSelectListener implements AdapterView.OnItemSelectedListener {
    final PlayerMessageHandler handler;
    private final SwitchPoint switchPoint;

    SwitchPointSelectListener(PlayerMessageHandler handler, SwitchPoint sp) {
        this.handler = handler;
        switchPoint = sp;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        switchPoint.selectPoint(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
