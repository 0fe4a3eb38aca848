/*
 * Reports a click on one grid cell to the GridTemplate. It passes the ActionParams captured when
 * the listener was created, not anything read from the view.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.data.model.page.ActionParams;

class GridItemClickListener implements View.OnClickListener {

    final GridTemplate template;

    private final ActionParams item;

    GridItemClickListener(GridTemplate template, ActionParams item) {
        this.template = template;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        template.reportClick(item);
    }
}
