/*
 * Click handler for the yearly VIP badge. Like the regular badge handler, it forwards the bound
 * username to the owner's openVip.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.view.View;

import com.zalnera.android.data.passport.UserMessageItem;

class VipYearClickListener implements View.OnClickListener{
    final TribeUserBaseInfoView owner;

    private final UserMessageItem item;

    VipYearClickListener(TribeUserBaseInfoView owner, UserMessageItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.openVip(item.userMessage.username);
    }
}
