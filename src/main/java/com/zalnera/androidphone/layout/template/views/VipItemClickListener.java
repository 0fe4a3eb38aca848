/*
 * Passes the template's channelData, read at click time, to the callback through onDataBound. If
 * no callback is set, the click does nothing.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

class VipItemClickListener implements View.OnClickListener {

    final VipItemTemplate template;

    VipItemClickListener(VipItemTemplate template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        if (template.getTemplate() != null) {
            template.getTemplate().onDataBound(template.channelData);
        }
    }
}
