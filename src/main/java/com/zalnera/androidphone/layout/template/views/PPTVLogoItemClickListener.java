/*
 * Reports a click on one logo entry through the template's reportClick, passing the ActionParams
 * fixed at construction, so each entry needs its own listener instance.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.data.model.page.ActionParams;

class PPTVLogoItemClickListener implements View.OnClickListener {
    
    PPTVLogoItemClickListener(PPTVLogoTemplate logo, ActionParams item) {
        this.logo = logo;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        logo.reportClick(item);
    }
    
    final PPTVLogoTemplate logo;
    private final ActionParams item;
}
