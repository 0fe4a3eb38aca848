/*
 * Shows a vertical stack of tribe topic modules, one inflated tribe_detail_info_module per
 * TribeTopic in the model's list. bindData stores the OverlapItem, has addInfoModules append one
 * child per topic, then calls refreshData, which fills each child by position through the
 * TribeDetailInfoHolder kept in its tag. Exceptions inside these steps, such as a list that is not
 * an ArrayList of TribeTopic, are caught and logged instead of thrown.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.achievement.TribeTopic;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of tribe_detail_info_module views, one per TribeTopic in data.list.
 */
public class TribeDetailInfoView extends BaseView {
    
    private OverlapItem data;
    
    private ArrayList<TribeTopic> items;

    public TribeDetailInfoView(Context context, String referrer) {
        super(context, referrer);
        this.setOrientation(TribeDetailInfoView.VERTICAL);
    }

    /**
     * Only appends views, one per topic, never removes them; each module is inflated without a
     * parent, so addView gives it this layout's default params.
     */
    public void addInfoModules() {
        if (data == null)
            return;
        try {
            items = (ArrayList<TribeTopic>) data.list;
            if (items == null)
                return;
            int page = items.size();
            for (int i = 0; i < page; i++) {
                TribeDetailInfoHolder holder = new TribeDetailInfoHolder(this);
                View view = LayoutInflater.from(context).inflate(R.layout.tribe_detail_info_module, null);
                holder.subtitle = (TextView) view.findViewById(R.id.follow_info);
                holder.time = (TextView) view.findViewById(R.id.post_info);
                holder.image = (AsyncImageView) view.findViewById(R.id.image);
                holder.title = (TextView) view.findViewById(R.id.tribe_name);
                holder.count = (TextView) view.findViewById(R.id.description);
                view.setTag(holder);
                this.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("" + e.getMessage());
        }
    }

    @Override
    public void bindData(BaseModel modle) {
        // Models that are null or not an OverlapItem are ignored, leaving the views as they were.
        if (modle == null || !(modle instanceof OverlapItem))
            return;
        data = (OverlapItem) modle;
        try {
            items = (ArrayList<TribeTopic>) data.list;
            if (items == null)
                return;
            addInfoModules();
            refreshData(data);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("" + e.getMessage());
        }
    }

    @Override
    public void bindDataList(List<? extends BaseModel> nodeList) {
    }

    @Override
    public void refreshData(BaseModel modle) {
        if (modle == null)
            return;
        data = (OverlapItem) modle;
        try {
            items = (ArrayList<TribeTopic>) data.list;
            if (items == null)
                return;
            setReferrer(data.referrer);
            int page = getChildCount();
            // Children beyond the list's size keep their old content, and a child without a holder
            // is skipped.
            for (int i = 0; i < page; i++) {
                if (i >= items.size())
                    break;
                TribeTopic item = items.get(i);
                View parentView = getChildAt(i);
                TribeDetailInfoHolder holder = (TribeDetailInfoHolder) parentView.getTag();
                if (holder == null)
                    continue;
                // The cover is loaded with rounded corners.
                holder.image.setRoundCornerImageUrl(item.getCover());
                // follow_info and post_info are format strings filled with the comment count and
                // the play count.
                holder.subtitle.setText(context.getResources().getString(R.string.follow_info, item.getCommentCount()));
                holder.time.setText(context.getResources().getString(R.string.post_info, item.getPlayCount()));
                holder.title.setText(item.getAvatar());
                holder.count.setText(item.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("" + e.getMessage());
        }

    }

}
