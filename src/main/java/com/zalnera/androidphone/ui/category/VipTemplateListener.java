/*
 * A VipTemplate callback that reacts to bound channel groups and updated channels and ignores
 * actions. A bound group in mode "0" syncs the filter to the group's category key and shows the
 * list. Mode "1" opens the group's web url. A channel with jumpkind "0" opens
 * ChannelDetailActivity, and jumpkind "1" opens its jump url.
 */
package com.zalnera.androidphone.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.androidphone.layout.template.TemplateCallback;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;

class VipTemplateListener extends TemplateCallback {

    final TemplateListener outer;

    VipTemplateListener(TemplateListener outer) {
        this.outer = outer;
    }

    /**
     * The detail screen receives a new ChannelInfo built from the vid alone, along with view_from
     * 2 and the given showPlayer value.
     */
    private void openChannelDetail(Context context, ChannelInfo channel,
                                   int showPlayer) {
        if (channel != null) {
            Intent intent = new Intent(context, ChannelDetailActivity.class);
            intent.putExtra("detail",
                    new ChannelInfo(channel.getVid()));
            intent.putExtra("view_from", 2);
            intent.putExtra("show_player", showPlayer);
            context.startActivity(intent);
        }
    }

    @Override
    public void onAction(String action, Bundle extras) {
    }

    @Override
    public void onActionWithResult(String action, Bundle extars,
                                   Object resut, boolean has_group) {
    }

    // group
    @Override
    public void onDataBound(BaseModel model) {
        if (model != null && model instanceof ChannelGroup) {
            ChannelGroup dataModel = (ChannelGroup) model;
            String mode = dataModel.getMode();
            String web_url = dataModel.getWebUrl();

            if (mode != null) {
                // mode is compared as a string; a null or unlisted mode does nothing.
                if (mode.equals("0")) {
                    String category_key = dataModel.getCategoryKey();
                    if (!TextUtils.isEmpty(category_key)) {
                        // 同步筛选
                        if (outer.fragment.filterTemplate != null) {
                            outer.fragment.filterTemplate.selectByKey(category_key);
                            outer.fragment.extras = outer.fragment.filterTemplate.getSelectedBundle();
                        }

                        outer.fragment.showListAndNotify();
                        outer.fragment.showListView();
                    }
                } else if (mode.equals("1")) {
                    if (web_url != null) {
                        outer.fragment.openCategoryWeb(web_url, dataModel.getTitle());
                    }
                }
            }
        }
    }

    // channel
    @Override
    public void onDataUpdated(BaseModel model) {
        if (model != null && model instanceof ChannelInfo) {
            ChannelInfo channel = (ChannelInfo) model;

            String jumpkind = channel.getJumpkind();
            String jumpurl = channel.getJumpurl();

            // An empty jumpkind does nothing, and jumpkind "1" also needs a non-empty url.
            if (!TextUtils.isEmpty(jumpkind)) {
                if (jumpkind.equals("0")) {
                    openChannelDetail(outer.fragment.getActivity(),
                            (ChannelInfo) model,
                            2);
                } else if (channel.getJumpkind().equals("1")) {
                    if (!TextUtils.isEmpty(jumpurl)) {
                        outer.fragment.openUrl(jumpurl);
                    }
                }
            }
        }
    }
}
