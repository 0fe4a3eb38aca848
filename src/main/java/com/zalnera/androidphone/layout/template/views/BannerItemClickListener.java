/*
 * Opens the live detail for the SectionItem fixed when the listener was created, not for anything
 * read from the clicked view.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.data.model.section.SectionItem;

class BannerItemClickListener implements View.OnClickListener {

    final BannerTemplate template;

    private final SectionItem item;

    BannerItemClickListener(BannerTemplate template, SectionItem item) {
        this.template = template;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        template.openLiveDetail(item);
    }
}
