/*
 * UI-thread step posted by saveAndRefresh: shows the view's special tile when
 * ConfigUtil.isShowMobile allows it and hides it otherwise.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

import com.zalnera.android.util.ConfigUtil;

class ShowMobileUpdater implements Runnable {
    final UsercenterOtherTemplateView view;

    ShowMobileUpdater(UsercenterOtherTemplateView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Both branches check for null because refreshData resets the field and sets it again only
        // when a matching tile exists.
        if (ConfigUtil.isShowMobile(view.context) && view.shandongItem != null)
            view.shandongItem.setVisibility(View.VISIBLE);
        else if (view.shandongItem != null)
            view.shandongItem.setVisibility(View.GONE);
    }
}
