/*
 * Opens the user center for the author of a tribe index post when its avatar is tapped, passing
 * the author's name as the "username" extra. A navigation event is logged before the activity
 * starts.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.achievement.PostDetailBase;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.androidphone.ui.tribe.usercenter.TribeUserCenterActivity;

class TribeIndexAvatarClickListener implements View.OnClickListener {

    final TribeIndexTemplate template;

    private final PostDetailBase user;

    TribeIndexAvatarClickListener(TribeIndexTemplate template, PostDetailBase user) {
        this.template = template;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // Logs before navigating; the event name embeds the module title, e.g. module "hot" gives
        // "home_hot_avatar". user must be non-null.
        BipManager.onEvent(template.context, "home_" + template.data.title + "_avatar", BipManager.EventType.mv, "app://app.example/v4/tribeusercenter");
        Intent tribeUserCenterIntent = new Intent(template.context, TribeUserCenterActivity.class);
        tribeUserCenterIntent.putExtra("username", user.name);
        template.context.startActivity(tribeUserCenterIntent);
    }
}
