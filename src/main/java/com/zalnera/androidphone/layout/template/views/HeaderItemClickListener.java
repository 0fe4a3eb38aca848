/*
 * Reports a click on one header entry to the HeaderTemplate, passing the ActionParams captured
 * when the listener was created.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.data.model.page.ActionParams;

class HeaderItemClickListener implements View.OnClickListener {

    final HeaderTemplate template;

    private final ActionParams item;

    HeaderItemClickListener(HeaderTemplate template, ActionParams item) {
        this.template = template;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        template.reportClick(item);
    }
}
