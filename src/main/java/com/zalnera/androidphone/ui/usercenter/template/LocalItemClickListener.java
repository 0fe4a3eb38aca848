/*
 * Handles a click on a user-center module by logging a tracking event and then opening the
 * module's link, except for the sing module, which is routed by login and sign-up state. The
 * module's url, tip and target are copied into an ActionParams, and the template view supplies
 * only its context. Each path that navigates passes the same view-from value, 43.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.category.CategoryJumper;
import com.zalnera.androidphone.ui.category.ViewFromPrefs;
import com.zalnera.androidphone.ui.singtoknown.fanscomment.CheckSignLoadingActivity;

import java.net.URLEncoder;

class LocalItemClickListener implements View.OnClickListener {

    private final UsercenterModule item;
    private final OverlapItem bipInfo;
    final UsercenterLocalItemTemplateView view;

    LocalItemClickListener(UsercenterLocalItemTemplateView view, UsercenterModule item, OverlapItem bipInfo) {
        this.view = view;
        this.item = item;
        this.bipInfo = bipInfo;
    }

    @Override
    public void onClick(View view) {
        // params is filled before branching, so the generic branch and the not-signed-up intent
        // both carry the module's own link.
        ActionParams params = new ActionParams();
        params.link = item.getUrl();
        params.tip = item.getTip();
        params.target = item.getTarget();
        // Logged before any branch, so every click is recorded, including clicks that end in
        // login.
        BipManager.onEvent(this.view.context, bipInfo, bipInfo.eventKey, bipInfo.eventValue);
        // Sing module, logged out: only login starts. Logged in, the sign-up flag picks between
        // the two inner paths.
        if (item.getType() == UsercenterModule.TYPE_USERCENTER_SING && !AccountPreferences.getLogin(this.view.context)) {
            PPTVAuth.login(this.view.context, null);
        } else if (item.getType() == UsercenterModule.TYPE_USERCENTER_SING) {
            if (!AccountPreferences.getUserHasSignUp(this.view.context)) {

                // The cast requires the context to be an Activity; a finishing one returns here
                // and skips the view-from write below.
                if (((Activity) this.view.context).isFinishing()) {
                    return;
                }
                Intent intent = new Intent(this.view.context, CheckSignLoadingActivity.class);
                intent.putExtra("item", params);
                intent.putExtra("view_from", 43);
                this.view.context.startActivity(intent);
            } else {
                // Already signed up: the module link is replaced by a fixed in-app web link whose
                // page address is URL-encoded as a query value.
                params.link = "app://aph.app.example/v4/activity/web?activity=singtofame&url="
                    + URLEncoder.encode("http://space.video.example/?type=app");
                CategoryJumper.openItem(this.view.context, params, 43);
            }
            // Reached after both signed-up paths, but not after the early return or the login
            // branch.
            ViewFromPrefs.setViewFrom(this.view.context, 43);
        } else {
            CategoryJumper.openItem(this.view.context, params, 43);
        }
    }
}
