/*
 * Handles taps on items of the VIP template in the category list. A tapped ChannelGroup either
 * selects a filter in the activity's filter template or opens a category web page. A tapped
 * ChannelInfo either opens the channel detail screen or a URL. The choice depends on the item's
 * jump kind of 0 or 1. Other model types, a null model and any other jump kind are ignored.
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

class ChannelClickListener2 extends TemplateCallback {

    final CategoryListTemplateListener parent;

    ChannelClickListener2(CategoryListTemplateListener parent) {
        this.parent = parent;
    }

    /**
     * Both action callbacks are left empty; this listener only reacts to bound or updated models.
     */
    @Override
    public void onAction(String key, Bundle options) {
    }

    @Override
    public void onActionWithResult(String key, Bundle options, Object obj, boolean reloadOverlap) {
    }

    @Override
    public void onDataBound(BaseModel dataModel) {
        if (dataModel != null && dataModel instanceof ChannelGroup) {
            ChannelGroup module = ((ChannelGroup) dataModel);
            String jumpKind = module.getJumpKind();
            String jumpUrl = module.getJumpUrl();
            if (jumpKind != null) {
                // Kind 0 with a non-empty filter key selects that key and takes its extras when a
                // filter template exists. The list is scrolled and the main list shown either way.
                // An empty key does nothing.
                if (jumpKind.equals("0")) {
                    String key = module.getFilterKey();
                    if (!TextUtils.isEmpty(key)) {
                        if (parent.activity.filterTemplate != null) {
                            parent.activity.filterTemplate.selectByKey(key);
                            parent.activity.extras = parent.activity.filterTemplate.getSelectedBundle();
                        }
                        parent.activity.scrollToTop();
                        parent.activity.showMainList();
                    }
                    return;
                } else if (jumpKind.equals("1")) {
                    if (jumpUrl != null) {
                        String cateId = module.getCateId();
                        parent.activity.openCategoryWeb(jumpUrl, cateId);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onDataUpdated(BaseModel dataModel) {
        if (dataModel != null && dataModel instanceof ChannelInfo) {
            ChannelInfo module = ((ChannelInfo) dataModel);
            String jumpKind = module.getJumpkind();
            String jumpUrl = module.getJumpurl();
            // An empty or null jump kind ends here, so the later getJumpkind comparison never runs
            // on null.
            if (TextUtils.isEmpty(jumpKind)) {
                return;
            }
            if (jumpKind.equals("0")) {
                openChannelDetail(parent.activity, ((ChannelInfo) dataModel), 2);
                return;
            }
            // Kind 1 opens the URL only if it is non-empty.
            if (((ChannelInfo) dataModel).getJumpkind().equals("1") && !TextUtils.isEmpty(jumpUrl)) {
                parent.activity.openUrl(jumpUrl);
                return;
            }
        }
    }

    /**
     * 打开点播详情页
     */
    private void openChannelDetail(Context context, ChannelInfo channel, int position) {
        // Only the vid is carried into a new ChannelInfo for the detail extra. view_from is always
        // 2, and the position argument goes out as show_player.
        if (channel != null) {
            Intent intent = new Intent(context, ChannelDetailActivity.class);
            ChannelInfo channel2 = new ChannelInfo(channel.getVid());
            intent.putExtra("detail", channel2);
            intent.putExtra("view_from", 2);
            intent.putExtra("show_player", position);
            context.startActivity(intent);
        }
    }

}
