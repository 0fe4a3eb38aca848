/*
 * Reports a click on a tribe index post to the template, passing the PostDetailBase captured when
 * the listener was created.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.data.achievement.PostDetailBase;

class TribeIndexItemClickListener implements View.OnClickListener {

    final TribeIndexTemplate template;

    private final PostDetailBase user;

    TribeIndexItemClickListener(TribeIndexTemplate template, PostDetailBase user) {
        this.template = template;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        template.reportClick(user);
    }
}
