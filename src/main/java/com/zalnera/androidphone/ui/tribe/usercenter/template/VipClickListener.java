/*
 * Click handler for the regular VIP badge. It forwards the bound user's username to openVip, which
 * opens the VIP screen only for the logged-in user.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.view.View;

import com.zalnera.android.data.passport.UserMessageItem;

class VipClickListener implements View.OnClickListener{
    final TribeUserBaseInfoView owner;

    private final UserMessageItem item;

    VipClickListener(TribeUserBaseInfoView owner, UserMessageItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.openVip(item.userMessage.username);
    }
}
