/*
 * Handles a tap on the recommended-apps header. It opens the header's own link through
 * CategoryJumper when both linkType and link are set, and otherwise opens the app market screen; a
 * header event is logged only when header info exists.
 */
package com.zalnera.androidphone.ui.recommend;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.androidphone.ui.category.CategoryJumper;
import com.zalnera.androidphone.ui.discover.AppMarketActivity;

class AppHeaderClickListener implements View.OnClickListener {
    final RecommendApp app;

    AppHeaderClickListener(RecommendApp app) {
        this.app = app;
    }

    public void onClick(View v) {
        // Both fields must be non-empty; if either is missing it falls back to the app market.
        if (app.appInfo != null && !TextUtils.isEmpty(app.appInfo.linkType) && !TextUtils.isEmpty(app.appInfo.link)) {
            CategoryJumper.openItem(app.context, app.appInfo, 1);
        } else {
            app.context.startActivity(new Intent(app.context, AppMarketActivity.class));
        }
        if (app.appInfo != null) {
            BipManager.onEvent(app.getContext(), app.appInfo, app.appInfo.bipTag);
        }
    }
}
