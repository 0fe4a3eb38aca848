package com.zalnera.androidphone.ui.search;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zalnera.android.data.search.model.ChannelCategory;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter bar of a filtered search: a toggle that shows the filters, and one check box per filter
 * with its count; checking one searches again with the checked ids.
 */
public class SearchFilterNavigation extends LinearLayout implements View.OnClickListener {
    /** Told the checked filter ids after a change. */
    interface FilterListener {
        void onFiltersChanged(List<Integer> ids);
    }

    CheckBox filterCheckBox;
    LinearLayout subFilterContainer;
    private FilterListener listener;
    private final List<ChannelCategory> filters = new ArrayList<ChannelCategory>();

    public SearchFilterNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        filterCheckBox = new CheckBox(context);
        filterCheckBox.setText(R.string.search_filter);
        filterCheckBox.setMinHeight(DisplayUtil.dip2px(context, 48));
        filterCheckBox.setOnClickListener(new FilterToggleListener(this));
        addView(filterCheckBox);
        subFilterContainer = new LinearLayout(context);
        subFilterContainer.setVisibility(GONE);
        addView(subFilterContainer);
    }

    void setListener(FilterListener listener) {
        this.listener = listener;
    }

    void reset() {
        filters.clear();
        subFilterContainer.removeAllViews();
        filterCheckBox.setChecked(false);
        subFilterContainer.setVisibility(GONE);
    }

    /** Shows the filters the server answered, checking those in idList; 筛选 and the boxes stay as they were. */
    void update(List<Integer> idList, List<ChannelCategory> list) {
        filters.clear();
        subFilterContainer.removeAllViews();
        if (list == null) {
            return;
        }
        filters.addAll(list);
        for (int i = 0; i < filters.size(); i++) {
            ChannelCategory filter = filters.get(i);
            CheckBox box = new CheckBox(getContext());
            StringBuffer count = new StringBuffer("(" + filter.count + ")");
            boolean checked = idList != null && idList.contains(filter.id);
            box.setText(checked ? buildOrangeLabel(count.toString(), filter.name)
                    : buildBlueLabel(count.toString(), filter.name));
            box.setChecked(checked);
            box.setMinHeight(filterCheckBox.getMinHeight());
            box.setTag(filter.id);
            box.setOnCheckedChangeListener(new FilterCheckedListener(this, count, filter.name));
            box.setOnClickListener(this);
            subFilterContainer.addView(box);
        }
    }

    Spanned buildOrangeLabel(String count, String label) {
        return Html.fromHtml(label + "<font color='#FF8800'>" + count + "</font>");
    }

    Spanned buildBlueLabel(String count, String label) {
        return Html.fromHtml(label + "<font color='#2A7BD8'>" + count + "</font>");
    }

    @Override
    public void onClick(View v) {
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < subFilterContainer.getChildCount(); i++) {
            CheckBox box = (CheckBox) subFilterContainer.getChildAt(i);
            if (box.isChecked()) {
                ids.add((Integer) box.getTag());
            }
        }
        if (listener != null) {
            listener.onFiltersChanged(ids);
        }
    }
}
