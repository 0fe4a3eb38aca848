/*
 * Shows a vertical list of user rows, one inflated tribe_detail_notify per TribeUser in the
 * model's list, each with a rounded avatar, the user name and a click handler. bindData stores the
 * OverlapItem, has addNotifyItems append one row per user, then calls refreshData to fill rows by
 * position through the TribeDetailNotifyViewHolder kept in each row's tag. Exceptions inside these
 * steps are caught and logged instead of thrown.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.achievement.TribeUser;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of tribe_detail_notify rows, one per TribeUser in data.list, each clickable.
 */
public class TribeDetailNotify extends BaseView {
    
    private OverlapItem data;
    
    private ArrayList<TribeUser> items;
    
    public TribeDetailNotify(Context context, String referrer) {
        super(context, referrer);
        this.setOrientation(TribeDetailNotify.VERTICAL);
    }
    
    /**
     * Only appends rows, never removes them, so calling it twice doubles the rows.
     */
    public void addNotifyItems() {
        if (data == null)
            return;
        try {
            items = (ArrayList<TribeUser>) data.list;
            if (items == null)
                return;
            int page = items.size();
            for (int i = 0; i < page; i++) {
                TribeDetailNotifyViewHolder holder = new TribeDetailNotifyViewHolder(this);
                View view = LayoutInflater.from(context).inflate(R.layout.tribe_detail_notify, null);
                holder.avatar = (AsyncImageView) view.findViewById(R.id.image);
                holder.title = (TextView) view.findViewById(R.id.notify);
                view.setTag(holder);
                // The last row gets a 10 dp bottom margin, converted to pixels by
                // DisplayUtil.dip2px, with full-width, wrap-height params; the other rows take
                // this layout's default params.
                if (i == page - 1) {
                    int bottomMargin = DisplayUtil.dip2px(context, 10);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = bottomMargin;
                    this.addView(view, params);
                } else {
                    this.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("" + e.getMessage());
        }
    }
    
    @Override
    public void bindData(BaseModel modle) {
        if (modle == null || !(modle instanceof OverlapItem))
            return;
        data = (OverlapItem) modle;
        try {
            items = (ArrayList<TribeUser>) data.list;
            if (items == null)
                return;
            addNotifyItems();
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
        // Unlike the cast in TribeDetailInfoView, this checks the type first, so other models are
        // ignored.
        if (modle == null || !(modle instanceof OverlapItem))
            return;
        data = (OverlapItem) modle;
        try {
            items = (ArrayList<TribeUser>) data.list;
            if (items == null)
                return;
            setReferrer(data.referrer);
            int page = getChildCount();
            // Rows beyond the list's size keep their old content.
            for (int i = 0; i < page; i++) {
                if (i >= items.size())
                    break;
                TribeUser item = items.get(i);
                View parentView = getChildAt(i);
                TribeDetailNotifyViewHolder holder = (TribeDetailNotifyViewHolder) parentView.getTag();
                holder.avatar.setRoundCornerImageUrl(item.getAvatarUrl());
                holder.title.setText(item.getUserName());
                // Each row's listener is built with its own user, replacing any earlier one on
                // rebind.
                parentView.setOnClickListener(new TribeNotifyClickListener(this, item));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("" + e.getMessage());
        }
        
    }
    
}
