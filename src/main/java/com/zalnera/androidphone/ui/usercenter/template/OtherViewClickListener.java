/*
 * Click handler binding one ActionParams to an UsercenterOtherTemplateView; each click hands that
 * same params object to the view's openItem, whichever view was clicked.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

import com.zalnera.android.data.model.page.ActionParams;

class OtherViewClickListener implements View.OnClickListener {
    final UsercenterOtherTemplateView view;
    private final ActionParams item;

    OtherViewClickListener(UsercenterOtherTemplateView view, ActionParams item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.view.openItem(item);
    }
}
