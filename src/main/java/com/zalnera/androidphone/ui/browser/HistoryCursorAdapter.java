/*
 * Cursor-backed adapter for the history page. It binds the title and url columns into each row.
 * While in selection mode, it shows the row's delete control with a selected or unselected icon,
 * chosen from a map of row _id to 1. Each bound row gets a HistoryItemClickListener that reads and
 * toggles this adapter's selecting flag and selectedIds directly, so these two fields are shared
 * state.
 */
package com.zalnera.androidphone.ui.browser;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.HashMap;

class HistoryCursorAdapter extends ResourceCursorAdapter {

    final BrowserSearchHistoryActivity activity;

    boolean selecting = false;

    /**
     * Stays null until setSelecting, selectAll or clearSelection creates it. bindView and the row
     * listeners read it whenever selecting is true.
     */
    HashMap<Integer, Integer> selectedIds = null;

    public HistoryCursorAdapter(BrowserSearchHistoryActivity activity, Context context, int layout, Cursor c) {
        super(context, layout, c);
        this.activity = activity;
    }

    /**
     * Each call, whether turning selection on or off, starts an empty selection.
     */
    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        selectedIds = new HashMap<Integer, Integer>();
    }

    public boolean isSelecting() {
        return selecting;
    }

    public HashMap<Integer, Integer> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Relies on newView having stored a HistoryItemHolder as the view's tag.
        HistoryItemHolder holder = (HistoryItemHolder) view.getTag();
        holder.title.setText(cursor.getString(cursor.getColumnIndex("title")));
        holder.url.setText(cursor.getString(cursor.getColumnIndex("url")));
        int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
        final String url = cursor.getString(cursor.getColumnIndex("url"));
        // A row whose _id has no map entry counts as unselected.
        if (selecting) {
            Integer selected = selectedIds.get(rowId);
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
        // A fresh listener is set on every bind, because a recycled view can move to a row with a
        // different id and url.
        view.setOnClickListener(new HistoryItemClickListener(this, rowId, url));
    }

    /**
     * Selects every row in the history database, not only the rows this cursor shows. It queries
     * all rows and maps each _id to 1. If an error occurs, the partly filled map is kept, and the
     * cursor is closed either way.
     */
    public void selectAll() {
        selectedIds = new HashMap<Integer, Integer>();
        Cursor cursor = null;
        try {
            cursor = activity.historyDb.queryAll();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    selectedIds.put(cursor.getInt(cursor.getColumnIndex("_id")), 1);
                }
            }
        } catch (Exception e) {
            LogUtils.error("select all his " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Keeps the existing map object, so any reference earlier returned by getSelectedIds sees the
     * cleared state.
     */
    public void clearSelection() {
        if (selectedIds != null) {
            selectedIds.clear();
        } else {
            selectedIds = new HashMap<Integer, Integer>();
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The parent inflates the layout, and the holder caches its child views so bindView avoids
        // repeated lookups.
        View view = super.newView(context, cursor, parent);
        HistoryItemHolder holder = new HistoryItemHolder(activity);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.url = (TextView) view.findViewById(R.id.url);
        holder.editIcon = (ImageView) view.findViewById(R.id.edit);
        holder.deleteButton = view.findViewById(R.id.delete_btn);
        view.setTag(holder);

        return view;
    }
}
