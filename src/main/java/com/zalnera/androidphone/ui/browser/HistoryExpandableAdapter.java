/*
 * Expandable list adapter over a list of groups, where each group is a list of HistoryEntry. A
 * group header shows the title of the group's first entry. A child row shows its time and title
 * together, plus the url. In selection mode, a map from entry id to 1 marks ticked rows and picks
 * each row's icon. Callers change the selection through the map returned by getSelectedIds and
 * then call notifyDataSetChanged.
 */
package com.zalnera.androidphone.ui.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.HashMap;
import java.util.List;

class HistoryExpandableAdapter extends BaseExpandableListAdapter {

    final BrowserSearchHistoryActivity activity;

    private Context context;

    /**
     * The caller's list is held by reference, not copied, so later changes to it show up here
     * after a data-set notification.
     */
    private List<List<HistoryEntry>> groups;

    /**
     * Null until setSelecting, selectAll or clearSelection runs. getChildView reads it only while
     * selecting is true.
     */
    private HashMap<Integer, Integer> selectedIds = null;

    private boolean selecting = false;

    public HistoryExpandableAdapter(BrowserSearchHistoryActivity activity, Context context, List groups) {
        this.activity = activity;
        this.context = context;
        this.groups = groups;
    }

    /**
     * Builds a fresh map holding every child's id with value 1, skipping null groups. Duplicate
     * ids collapse into one key. A failure partway keeps whatever ids were already added.
     */
    public void selectAll() {
        selectedIds = new HashMap<Integer, Integer>();
        try {
            for (List<HistoryEntry> childs : groups) {
                if (childs != null) {
                    for (HistoryEntry child : childs) {
                        selectedIds.put(child.id, 1);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("select all his " + e);
        }
    }

    /**
     * Any change of mode discards the previous selection by creating a new map.
     */
    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        selectedIds = new HashMap<Integer, Integer>();
    }

    /**
     * Clears the existing map in place, so references earlier returned by getSelectedIds stay
     * valid and see the empty state.
     */
    public void clearSelection() {
        if (selectedIds != null) {
            selectedIds.clear();
        } else {
            selectedIds = new HashMap<Integer, Integer>();
        }
    }

    public HashMap<Integer, Integer> getSelectedIds() {
        return selectedIds;
    }

    public boolean isSelecting() {
        return selecting;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For an out-of-range position, this logs and returns null instead of throwing. Callers
        // must handle null.
        Object ret = null;
        try {
            ret = groups.get(groupPosition).get(childPosition);
        } catch (Exception e) {
            LogUtils.error("getchild " + e);
        }
        return ret;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, which goes with hasStableIds returning false.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View conView, ViewGroup parent) {
        View view = conView;
        HistoryItemHolder holder;
        // Inflates and caches child views only for a new row. Recycled rows reuse the holder
        // stored in their tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.browser_list_item, null);
            holder = new HistoryItemHolder(activity);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.url = (TextView) view.findViewById(R.id.url);
            holder.editIcon = (ImageView) view.findViewById(R.id.edit);
            holder.deleteButton = view.findViewById(R.id.delete_btn);
            view.setTag(holder);
        } else {
            holder = (HistoryItemHolder) view.getTag();
        }
        try {
            HistoryEntry he = groups.get(groupPosition).get(childPosition);
            StringBuilder sb = new StringBuilder();
            // For example, time "10:15" and title "News" give the text "10:15    News", with four
            // spaces between them.
            sb.append(he.time).append("    ").append(he.title);
            holder.title.setText(sb.toString());
            holder.url.setText(he.url);
            if (selecting) {
                // A missing key counts as 0. Only 0 picks the unselected icon, so any other stored
                // value shows as selected.
                Integer selected = selectedIds.get(he.id);
                if (selected == null) {
                    selected = 0;
                }
                if (selected == 0) {
                    holder.editIcon.setImageResource(R.drawable.recent_delete_unselect);
                } else {
                    holder.editIcon.setImageResource(R.drawable.recent_delete_select);
                }
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // If an exception occurs, it is logged, and the recycled view is returned with
            // whatever it showed before.
            LogUtils.error("browser his child " + e);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group counts as empty. groupPosition is expected to be below getGroupCount.
        return groups == null || groups.get(groupPosition) == null ? 0
                : groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // No group object is supplied, because headers take their text from the group's first
        // child instead.
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View conView, ViewGroup parent) {
        View view = conView;
        GroupViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.browser_group_item, null);
            holder = new GroupViewHolder(activity);
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        try {
            // An empty group throws here. The exception is logged, and the header keeps its
            // previous text.
            HistoryEntry he = groups.get(groupPosition).get(0);
            holder.title.setText(he.title);
        } catch (Exception e) {
            LogUtils.error("browser group his " + e);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the child click listener to receive taps.
        return true;
    }

}
