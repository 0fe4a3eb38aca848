/*
 * Opens TribeUserCenterActivity from the template's context with no extras, unlike
 * TribeIndexAvatarClickListener, which passes a username. The clicked view is ignored.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Intent;
import android.view.View;

import com.zalnera.androidphone.ui.tribe.usercenter.TribeUserCenterActivity;

class OpenUserCenterListener implements View.OnClickListener {

    final TribeIndexProfileTemplate template;

    OpenUserCenterListener(TribeIndexProfileTemplate template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        template.context.startActivity(new Intent(template.context, TribeUserCenterActivity.class));
    }
}
