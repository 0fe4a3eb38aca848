/*
 * Shows one tribe_index_date_layout child per TribeDateInfo in the model's list, each with a date
 * text and a week text. bindData stores the OverlapItem and its list, has addDateItems append the
 * children, then calls refreshData, which fills each child by position through the
 * TribeIndexDateViewHolder kept in its tag.
 */
package com.zalnera.androidphone.layout.template.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.achievement.TribeDateInfo;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One tribe_index_date_layout child per TribeDateInfo in data.list, showing date and week.
 */
public class TribeIndexDateTemplate extends BaseView {
    
    private Context context;
    
    private ArrayList<TribeDateInfo> items;
    
    private OverlapItem data;
    
    public TribeIndexDateTemplate(Context context, String referrer) {
        super(context, referrer);
        this.context = context;
    }
    
    /**
     * Iterates items, which bindData sets to the same list as data.list. Views are only appended
     * here.
     */
    public void addDateItems() {
        if (data == null || data.list == null)
            return;
        int page = items.size();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < page; i++) {
            TribeIndexDateViewHolder holder = new TribeIndexDateViewHolder(this);
            // Inflating with this as parent but without attaching gives each child layout params
            // from the layout's root tag.
            View view = inflater.inflate(R.layout.tribe_index_date_layout, this, false);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.week = (TextView) view.findViewById(R.id.day);
            view.setTag(holder);
            this.addView(view);
        }
    }
    
    @Override
    public void bindData(BaseModel modle) {
        if (modle == null)
            return;
        data = (OverlapItem) modle;
        items = (ArrayList<TribeDateInfo>) data.list;
        if (items == null)
            return;
        referrer = data.referrer;
        addDateItems();
        refreshData(data);
    }
    
    @Override
    public void bindDataList(List<? extends BaseModel> nodeList) {
    }
    
    @Override
    public void refreshData(BaseModel modle) {
        if (modle == null)
            return;
        // items is checked before it is reassigned, so refreshData does nothing until bindData has
        // set it; after that it takes the list from the new model.
        if (items == null)
            return;
        data = (OverlapItem) modle;
        items = (ArrayList<TribeDateInfo>) data.list;
        setReferrer(data.referrer);
        int page = getChildCount();
        // Each child reads items.get(i) with no bound check, so the list must have at least as
        // many entries as there are children.
        for (int i = 0; i < page; i++) {
            TribeDateInfo details = items.get(i);
            TribeIndexDateViewHolder holder = (TribeIndexDateViewHolder) getChildAt(i).getTag();
            holder.date.setText(details.getDate());
            holder.week.setText(details.getWeek());
        }
    }
    
}
