/*
 * Click handler for one item icon in a section card. On a tap it routes the stored item, by its
 * type, through TribeSectionHelper using the owner view's context.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.view.View;

import com.zalnera.androidphone.ui.usercenter.template.UsercenterItem;

class ItemClickListener implements View.OnClickListener {
    final TribeUsercenterOtherTemplateView owner;

    private final UsercenterItem item;

    ItemClickListener(TribeUsercenterOtherTemplateView owner, UsercenterItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TribeSectionHelper.openSectionItem(item, owner.context);
    }
}
