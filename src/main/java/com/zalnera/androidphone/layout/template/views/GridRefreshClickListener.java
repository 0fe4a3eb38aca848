/*
 * Reports a click using the template's whole dataModel, read at click time, rather than a single
 * grid item.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

class GridRefreshClickListener implements View.OnClickListener {

    final GridTemplate template;

    GridRefreshClickListener(GridTemplate template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        template.reportClick(template.dataModel);
    }
}
