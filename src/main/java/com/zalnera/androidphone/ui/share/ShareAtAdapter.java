/*
 * Feeds an expandable list of friends grouped under string headers, with a checkbox on each friend
 * row. The groups and children lists are parallel by index and are assigned from outside. Either
 * may be null, and the count and lookup methods treat null as empty. A friend's checked state
 * lives in checkedItems, keyed by the string the activity's share target builds from that friend,
 * so a recycled row still shows the right state for the friend it now displays.
 */
package com.zalnera.androidphone.ui.share;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.HashMap;

class ShareAtAdapter extends BaseExpandableListAdapter {

    final ShareAtActivity activity;

    ArrayList<String> groups;

    /**
     * children.get(i) holds the friends shown under groups.get(i).
     */
    ArrayList<ArrayList<FriendItem>> children;

    /**
     * Keyed by shareTarget.formatFriend(item); if a key is present, that friend's checkbox is
     * drawn checked.
     */
    HashMap<String, FriendItem> checkedItems = new HashMap<String, FriendItem>();

    ShareAtAdapter(ShareAtActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // An out-of-range position or a null list gives null instead of an exception.
        if (children != null && children.size() > groupPosition
                && children.get(groupPosition).size() > childPosition) {
            return children.get(groupPosition).get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0; hasStableIds returns false, so the list does not rely on these ids.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ShareAtChildHolder holder = null;
        // A row is inflated only when there is none to reuse. Its holder is stored as the tag, so
        // later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.share_at_child_item, null);
            holder = new ShareAtChildHolder(this);
            holder.titleView = (TextView)convertView.findViewById(R.id.share_at_child_title);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.share_at_child_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ShareAtChildHolder)convertView.getTag();
        }
        FriendItem item = (FriendItem)getChild(groupPosition, childPosition);
        if (item != null) {
            // Shows the name alone when remark is empty; otherwise name "A" with remark "B" gives
            // "A(B)".
            holder.titleView.setText(TextUtils.isEmpty(item.remark) ? item.name
                    : item.name + "(" + item.remark + ")");
            // The checkbox is set on every bind, checked or not, because a reused row still holds
            // the state of the friend it showed before.
            holder.checkBox.setChecked(checkedItems.containsKey(activity.shareTarget.formatFriend(item)));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children != null && children.size() > groupPosition ?
                children.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A missing group shows as an empty title rather than null, since getGroupView casts the
        // value and sets it as text directly.
        return groups != null && groups.size() > groupPosition ? groups.get(groupPosition) : "";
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
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        ShareAtGroupHolder holder = null;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.share_at_group_item, null);
            holder = new ShareAtGroupHolder(this);
            holder.titleView = (TextView)convertView.findViewById(R.id.share_at_group_title);
            convertView.setTag(holder);
        } else {
            holder = (ShareAtGroupHolder)convertView.getTag();
        }
        holder.titleView.setText(((String)getGroup(groupPosition)));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
