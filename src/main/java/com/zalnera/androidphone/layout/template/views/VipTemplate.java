/*
 * Stacks an optional RecommendCover and one VipItemTemplate per non-null channel group from an
 * OverlapItem. bindData builds these children once through buildViews, binding each group template
 * right away, and then refreshData re-binds the group templates by position, skipping the cover.
 * setTemplate passes the callback on only to group templates that already exist, so it reaches
 * them only after bindData.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Context;
import android.view.View;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.data.model.VipCoverItem;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.template.TemplateCallback;
import com.zalnera.androidphone.ui.recommend.RecommendCover;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of an optional recommend cover followed by channel groups.
 */
public class VipTemplate extends BaseView {

    private OverlapItem data;
    private ArrayList<ChannelGroup> channelGroups;
    private ArrayList<VipCoverItem> recommendItems;

    /**
     * Set when buildViews adds the cover as child 0; refreshData uses it to shift child positions
     * back to group indexes.
     */
    private boolean hasCover = false;
  
    public VipTemplate(Context context, String pageTag) {
        super(context, pageTag);
        this.context14 = context;
        setOrientation(VERTICAL);
    }

    /**
     * Needs data and at least one of the two lists. The cover is added first, and only when
     * recommendItems is non-empty, so it sits at index 0. Each group template receives this data's
     * referrer as its page tag.
     */
    public void buildViews() {
        
        if(null == data || (channelGroups == null && recommendItems == null)) {
            LogUtils.error("data set null");
            return;
        }
        if (null != recommendItems && recommendItems.size()>0) {
            RecommendCover cover = new RecommendCover(context14);
            cover.setChannelId("t_vertical_2");
            cover.setData(recommendItems);
            addView(cover);
            hasCover = true;
        }
        if (null != channelGroups) {
            int len = channelGroups.size();
            for(int i = 0; i < len; i++) {
                ChannelGroup data = channelGroups.get(i);
                if (null != data) {
                    VipItemTemplate item = new VipItemTemplate(context14, this.data.referrer);
                    item.bindData(data);
                    addView(item);
                }
            }
        }

    }

    @Override
    public void bindData(BaseModel data) {
        if (null == data) {
            LogUtils.error("data set error");
            return;
        }
        this.data = (OverlapItem) data;
        // Both lists come from the same OverlapItem; building stops only when neither of them is
        // present.
        this.channelGroups = (ArrayList<ChannelGroup>) ((OverlapItem) data).items;
        this.recommendItems = (ArrayList<VipCoverItem>)((OverlapItem) data).recommendItems;
        if (channelGroups == null && recommendItems == null) {
            LogUtils.error("data set error");
            return;
        }
        buildViews();
        refreshData(this.data);
    }
    
    @Override
    public void setTemplate(TemplateCallback template) {
        // Children other than group templates, such as the cover, are not given the callback.
        super.setTemplate(template);
        int count = this.getChildCount();
        for (int i= 0; i < count; i++) {
            if (getChildAt(i) instanceof VipItemTemplate) {
                VipItemTemplate item = (VipItemTemplate) getChildAt(i);
                if (item != null) {
                    item.setTemplate(template);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void bindDataList(List<? extends BaseModel> bindList) {
        
    }

    @Override
    public void refreshData(BaseModel data) {
        if (null == data) {
            LogUtils.error("data set error");
            return;
        }
        this.data = (OverlapItem) data;
        this.channelGroups = (ArrayList<ChannelGroup>) this.data.items;
        // Without channel groups nothing is refreshed, and the cover is not refreshed by this
        // method in any case.
        if (channelGroups == null) {
            LogUtils.error("data set error");
            return;
        }
        setReferrer(this.data.referrer);

        ChannelGroup item;
        int count = this.getChildCount();
        
        for(int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if(hasCover && (child instanceof RecommendCover)) {
                continue;
            }
            
            if(child instanceof VipItemTemplate)  {
                // The child index maps to a group index, minus one when a cover occupies child 0;
                // with a cover, child 2 takes group 1. Indexes outside the list are skipped.
                int cursor = index;
                if(hasCover) {
                    cursor -= 1;
                }
                if(cursor < 0 || cursor >= channelGroups.size()) {
                   continue;
                }
                VipItemTemplate banner = (VipItemTemplate)getChildAt(index);
                item = channelGroups.get(cursor);
                
                if(null == banner || null == item) {
                    continue;
                }
                
                // The referrer is set before refreshData so that the group template refreshes with
                // the current referrer.
                banner.setReferrer(referrer);
                banner.refreshData(item);
            }
        }
    }
    
    private Context context14;
}
