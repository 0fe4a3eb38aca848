/*
 * Click handler for the profile name text. On a tap it passes the bound user's username to the
 * owner view, which opens personal detail only for the logged-in user.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.view.View;

import com.zalnera.android.data.passport.UserMessageItem;

class UsernameClickListener implements View.OnClickListener{
    final TribeUserBaseInfoView owner;

    private final UserMessageItem item;

    UsernameClickListener(TribeUserBaseInfoView owner, UserMessageItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.openPersonalDetail(item.userMessage.username);
    }
}
