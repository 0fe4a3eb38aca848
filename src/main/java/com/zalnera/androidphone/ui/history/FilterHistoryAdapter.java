/*
 * Lists saved filter groups, one row per group. Each row shows the group's type name followed by
 * one inflated sub-view per filter name. The shared editMode flag decides whether rows show a
 * delete marker or a right arrow. The selected array marks which rows use the "selected" delete
 * image.
 */
package com.zalnera.androidphone.ui.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.model.FilterGroup;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class FilterHistoryAdapter extends BaseHistoryAdapter {
    private LayoutInflater inflater;
    private ArrayList<FilterGroup> items;
    private boolean[] selected;
    /**
     * Boxed, so it must be set through setEditMode before getView unboxes it.
     */
    private Boolean editMode; // 是否为编辑模式

    /**
     * Allocates a fresh array sized to the current items, so its length matches getCount after a
     * reload; with null items the old array is kept.
     */
    private void clearSelection() {
        if (items != null) {
            selected = new boolean[items.size()];
            for (int i = 0, size = items.size(); i < size; i++) {
                selected[i] = false;
            }
        }
    }

    /**
     * Returns null when no list is set; otherwise indexes straight into items, so the position
     * must be in range.
     */
    public FilterGroup getFilterGroup(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public void setEditMode(boolean mode) {
        // Leaving edit mode drops every selection, so re-entering starts with none selected.
        this.editMode = mode;
        if (!this.editMode)
            clearSelection();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getFilterGroup(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable key, so the position serves as the id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, so sub-views added below never pile up on a reused
        // row.
        View view = inflater.inflate(R.layout.filter_history_listview_item, null);

        LinearLayout filter_layout = (LinearLayout) view.findViewById(R.id.filter_layout);
        TextView filter_type_name = (TextView) filter_layout.findViewById(R.id.type_name);
        FilterGroup filter = getFilterGroup(position);
        filter_type_name.setText(filter.getTypeName());
        // sub filter names are joined with '|'
        String[] filter_sub_names = filter.getFilterNames().split("\\|");
        View sub_view = null;
        for (int i = 0; i < filter_sub_names.length; i++) {
            sub_view = inflater.inflate(R.layout.filter_history_listview_item_sub, null);
            TextView filter_sub_name = (TextView) sub_view.findViewById(R.id.filter_name);
            filter_sub_name.setText(filter_sub_names[i]);
            // Only the last sub-view hides its right divider, so in the "A|B|C" case only C has no
            // line after it.
            if (i == (filter_sub_names.length - 1)) {
                sub_view.findViewById(R.id.right_line).setVisibility(View.INVISIBLE);
            }
            filter_layout.addView(sub_view);
        }

        ImageView deleteIndicator = (ImageView) view.findViewById(R.id.delete);
        // The delete marker and the right arrow are always opposite: edit mode shows the marker
        // and hides the arrow.
        deleteIndicator.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ImageView right_indicator = (ImageView) view.findViewById(R.id.right_indicator);
        right_indicator.setVisibility(editMode ? View.GONE : View.VISIBLE);

        if (selected[position]) {
            deleteIndicator
                    .setBackgroundResource(R.drawable.recent_delete_select);
        } else {
            deleteIndicator
                    .setBackgroundResource(R.drawable.recent_delete_unselect);
        }

        return view;
    }

}
