/*
 * Records a local visit time for the huodong, music and sn818 discover entries and clears their
 * isNew flag before reporting the click. Entries of any other type are reported without touching
 * the flag.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.util.ConfigUtil;

class DiscoverClickListener implements View.OnClickListener {

    final DiscoverTemplate template;

    private final ActionParams item;

    DiscoverClickListener(DiscoverTemplate template, ActionParams item) {
        this.template = template;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The literal sits on the left of each comparison, so a null type falls through to the
        // report instead of throwing.
        if ("huodong".equals(item.type)) {
            ConfigUtil.setDiscoverActTimeLocal(template.context);
            item.isNew = false;
        } else if ("music".equals(item.type)) {
            ConfigUtil.setDiscoverMusicTimeLocal(template.context);
            item.isNew = false;
        } else if ("sn818".equals(item.type)) {
            ConfigUtil.set818ActTimeLocal(template.context);
            item.isNew = false;
        }
        template.reportClick(item);
    }
}
