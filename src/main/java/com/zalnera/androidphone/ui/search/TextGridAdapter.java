/*
 * Adapter for a grid of strings, with an edit mode that shows checkboxes and a selection set keyed
 * by string. The dataset list is held by reference, so a caller can refill it and then call
 * notifyDataSetChanged. Checkboxes do not take clicks themselves: onItemClick flips the row's
 * checkbox, and its listener updates selectedItems through setItemSelected. notifySelectionChanged
 * then reports the count and the all-selected state to the ItemSelectionListener, but only in edit
 * mode.
 */
package com.zalnera.androidphone.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.androidphone.ui.download.ItemSelectionListener;
import com.zalnera.vas.gamecenter.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TextGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private boolean editMode = false;

    private ItemSelectionListener selectionListener;
    /**
     * Keyed by text, so duplicate strings share one entry. With ["a","a","b"] all selected, the
     * set size is 2 against a count of 3, so isAllSelected is false.
     */
    private Set<String> selectedItems;

    private List<String> items;
    private boolean showHotIcon;

    public TextGridAdapter(Context context, List<String> dataset) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = dataset;
        showHotIcon = false;

        this.selectedItems = new HashSet<String>();
    }

    /**
     * Two items per row, rounded up. For example, 5 items give 3 rows.
     */
    public int getRowCount() {
        if (items != null) {
            return items.size() / 2 + (items.size() % 2 == 0 ? 0 : 1);
        }
        return 0;
    }

    /**
     * Expects the view's tag to be the holder set in getView. Flipping the checkbox fires its
     * listener, which updates the selection.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        TextGridViewHolder holder = (TextGridViewHolder) view.getTag();

        boolean checked = holder.checkBox.isChecked();
        holder.checkBox.setChecked(!checked);
    }

    public void setSelectionListener(ItemSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Any mode change empties the selection without notifying the selection listener.
     */
    public void setEditMode(boolean editMode) {
        this.selectedItems.clear();

        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    public Set<String> getSelectedItems() {
        return selectedItems;
    }

    public void selectAll() {
        selectAllItems(true);
    }

    public void clearSelection() {
        selectAllItems(false);
    }

    /**
     * Selecting all adds every string, and clearing empties the set. The listener is told first,
     * then the grid redraws.
     */
    private void selectAllItems(boolean all) {
        if (all) {
            for (String item : items) {
                selectedItems.add(item);
            }
        } else {
            selectedItems.clear();
        }

        notifySelectionChanged();

        this.notifyDataSetChanged();
    }

    /**
     * An empty list is never reported as all selected.
     */
    public boolean isAllSelected() {
        int count = getCount();
        return count > 0 && selectedItems.size() == count;
    }

    private void notifySelectionChanged() {
        if (editMode && selectionListener != null) {
            boolean allSelected = isAllSelected();
            selectionListener.onItemChecked(selectedItems.size(), allSelected);
        }
    }

    /**
     * Adds or removes the string at this position, then reports the new count.
     */
    final void setItemSelected(int position, boolean selected) {
        int count = getCount();
        if (position <= count) {
            String item = (String) getItem(position);
            if (selected) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }

            notifySelectionChanged();
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TextGridViewHolder holder;
        if (convertView != null) {
            holder = (TextGridViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.search_word_item,
                    null);
            holder = new TextGridViewHolder(this);

            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.delete);
            // The checkbox is neither clickable nor focusable, so touches go to the grid row and
            // onItemClick toggles it.
            holder.checkBox.setClickable(false);
            holder.checkBox.setFocusable(false);
            holder.checkBox.setFocusableInTouchMode(false);
            holder.title = (TextView) convertView
                    .findViewById(R.id.hotword_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.hot_icon);
            convertView.setTag(holder);
        }

        final String title = (String) getItem(position);

        holder.title.setText(title);
        // The listener is replaced on each bind before the checked state is restored below. Any
        // change caused by that restore refers to this position and only re-applies what
        // selectedItems already holds.
        holder.checkBox
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (null != buttonView) {
                            setItemSelected(position, isChecked);
                        }
                    }
                });
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (selectedItems.contains(title)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Only the first three positions can show the hot icon, and only if showHotIcon is true;
        // the constructor sets it false.
        if (showHotIcon && position < 3) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        return convertView;
    }

}
