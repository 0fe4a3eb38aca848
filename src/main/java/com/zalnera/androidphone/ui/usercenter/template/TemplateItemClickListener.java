/*
 * Click handler that passes its stored UsercenterItem and the template view's context to
 * UsercenterItemHelper.handleItemClick, which picks the action from the item type.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

class TemplateItemClickListener implements View.OnClickListener {

    private final UsercenterItem item;
    final UsercenterLocalItemTemplateView view;

    TemplateItemClickListener(UsercenterLocalItemTemplateView view, UsercenterItem item) {
        this.view = view;
        this.item = item;

    }

    @Override
    public void onClick(View view) {
        UsercenterItemHelper.handleItemClick(item, this.view.context);
    }
}
