/*
 * Click handler for the profile avatar. It keeps the owner view and the bound user item, and on a
 * tap asks the owner to open that user's personal detail.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.view.View;

import com.zalnera.android.data.passport.UserMessageItem;

class AvatarClickListener implements View.OnClickListener{
    final TribeUserBaseInfoView owner;

    private final UserMessageItem item;

    AvatarClickListener(TribeUserBaseInfoView owner, UserMessageItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.openPersonalDetail(item.userMessage.username);
    }
}
