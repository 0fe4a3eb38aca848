/*
 * Adapter over the tribe list it is given, where each row shows an avatar, a name and a tag icon.
 * A parallel list of booleans, one per tribe, decides whether each row's content is shown or
 * hidden. The activity's mode decides whether the tag icon shows, and removeMode decides whether
 * it uses the delete or the add image. The add, move and remove helpers change the tribe list and
 * the flag list separately, so callers must keep both the same length before getView runs. The
 * last row gets extra handling from selectedPosition and editable.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.achievement.TribeInfo;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

class TribeListAdapter extends BaseAdapter {
    final TribeListActivity activity;
    private LayoutInflater inflater;
    private ArrayList<TribeInfo> tribes;
    /**
     * Visibility flag per tribe, with the same indexes as tribes. It stays null until
     * resetSelection or addSelectionSlot creates it, so getView must not run before one of them.
     */
    ArrayList<Boolean> selection;
    private boolean removeMode;
    /**
     * Read only for the last row while no position is selected; false hides that row's content.
     */
    boolean editable = true;

    /**
     * -1 means no selection; getView only compares it with -1, so any other value makes the last
     * row follow its own flag.
     */
    public int selectedPosition = -1;
    public int pendingPosition = -1;

    /**
     * The tribe list is kept by reference, so changes the caller makes to it show up at the next
     * notifyDataSetChanged.
     */
    public TribeListAdapter(TribeListActivity activity, Context context, ArrayList<TribeInfo> tribes, boolean removeMode) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.tribes = tribes;
        this.removeMode = removeMode;
    }

    /**
     * INVISIBLE, not GONE, so a hidden row keeps its space and the rows around it stay in place.
     */
    private void hideItemViews(TribeListItemHolder holder) {
        holder.tagIcon.setVisibility(View.INVISIBLE);
        holder.avatar.setVisibility(View.INVISIBLE);
        holder.nameView.setVisibility(View.INVISIBLE);
    }

    /**
     * The tag icon still follows the activity's mode, so showing a row outside editing mode does
     * not bring its tag back.
     */
    private void showItemViews(TribeListItemHolder holder) {
        holder.avatar.setVisibility(View.VISIBLE);
        holder.nameView.setVisibility(View.VISIBLE);
        if (TribeListMode.editing == activity.mode) {
            holder.tagIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.tagIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the flags with one true per current tribe, so call it after the tribe list is
     * filled; e.g. 4 tribes give [true, true, true, true].
     */
    public void resetSelection() {
        selection = new ArrayList<Boolean>();
        for (int i = 0; i < tribes.size(); i++) {
            selection.add(true);
        }
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    /**
     * ArrayList.set throws IndexOutOfBoundsException for a position outside the flag list.
     */
    public void setItemChecked(int selectedPosition, boolean flag) {
        selection.set(selectedPosition, flag);
    }

    public void addTribe(TribeInfo tribe) {
        tribes.add(tribe);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Creates the list on first use, so a tribe added before any reset still gets a flag.
     */
    public void addSelectionSlot() {
        if (selection == null) {
            selection = new ArrayList<Boolean>();
        }
        selection.add(true);
    }

    public void setPendingPosition(int position) {
        pendingPosition = position;
    }

    /**
     * Drops the last flag; an empty list throws IndexOutOfBoundsException and a null one a
     * NullPointerException, so pair it with an earlier addSelectionSlot.
     */
    public void removeSelectionSlot() {
        selection.remove(selection.size() - 1);
    }

    /**
     * Copies the tribe at fromPosition over the one before it and leaves the original in place;
     * e.g. [A, B, C] with 1 becomes [B, B, C]. fromPosition must be at least 1. Calling it for
     * each index after a removed one and then removeLastTribe shifts the tail left by one.
     */
    public void moveTribe(int fromPosition) {
        tribes.set(fromPosition - 1, tribes.get(fromPosition));
    }

    public void removeLastTribe() {
        tribes.remove(tribes.size() - 1);
    }

    @Override
    public int getCount() {
        return tribes.size();
    }

    @Override
    public Object getItem(int position) {
        return tribes.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when tribes move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled view brings back the holder stored in its tag, so every field below is set again
     * on each call; otherwise state from another row would remain.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TribeListItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tribe_list_item, null);
            holder = new TribeListItemHolder();
            holder.tagIcon = (ImageView) convertView.findViewById(R.id.tag);
            holder.avatar = (AsyncImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }
        else {
            holder = (TribeListItemHolder) convertView.getTag();
        }

        TribeInfo info = tribes.get(position);
        holder.avatar.setRoundCornerImageUrl(info.getTribeIcon(),
                R.drawable.default_trbe_icon);
        holder.nameView.setText(info.getTribeName());

        // The show or hide step below always sets the tag icon's visibility again, to VISIBLE or
        // INVISIBLE, so only the image chosen here lasts.
        if (activity.mode == TribeListMode.editing) {
            holder.tagIcon.setVisibility(View.VISIBLE);
            if (removeMode) {
                holder.tagIcon.setImageResource(R.drawable.bg_delete_tribe);
            }
            else {
                holder.tagIcon.setImageResource(R.drawable.bg_add_tribe);
            }
        }
        else {
            holder.tagIcon.setVisibility(View.GONE);
        }

        // Throws if selection is null or shorter than tribes, which is why the flag list has to
        // follow every tribe change.
        if (!selection.get(position)) {
            hideItemViews(holder);
        }
        else {
            showItemViews(holder);
        }

        // The last row overrides its flag when nothing is selected: it shows only if editable,
        // e.g. editable false hides it even with a true flag. Once a position is selected it goes
        // back to its own flag.
        if (position == tribes.size() - 1) {
            if (selectedPosition == -1) {
                if (!editable) {
                    hideItemViews(holder);
                }
                else {
                    showItemViews(holder);
                }
            }
            else if (!selection.get(position)) {
                hideItemViews(holder);
            }
            else {
                showItemViews(holder);
            }
        }

        return convertView;
    }
}
