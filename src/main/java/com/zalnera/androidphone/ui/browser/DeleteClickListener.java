/*
 * Deletes the rows ticked in whichever list is in selection mode, refreshes that list, and then
 * leaves edit mode.
 */
package com.zalnera.androidphone.ui.browser;

import android.view.View;

import com.zalnera.android.util.ThreadPool;

import java.util.HashMap;

class DeleteClickListener implements View.OnClickListener {

    final BrowserSearchHistoryActivity activity;
    
    DeleteClickListener(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The favorites list is checked first, so if both adapters were selecting, only the
        // favorites selection would be deleted.
        if (activity.favoriteAdapter != null && activity.favoriteAdapter.isSelecting()) {
            HashMap<Integer, Integer> selectedIds = activity.favoriteAdapter.getSelectedIds();
            if (selectedIds != null && activity.favoriteDb != null) {
                activity.favoriteDb.delete(selectedIds);
                // The favorites view is rebuilt off the UI thread: the task reloads history and
                // posts message 1000 back to the handler.
                ThreadPool.add(new RefreshHistoryTask(this));
            }
        } else if (activity.historyAdapter != null &&  activity.historyAdapter.isSelecting()) {
            HashMap<Integer, Integer> selectedIds = activity.historyAdapter.getSelectedIds();
            if (selectedIds != null && activity.historyDb != null) {
                activity.historyDb.delete(selectedIds);
                if (activity.historyCursor != null) {
                    activity.historyCursor.requery();
                    // Message 1001 makes the handler notify the history adapter after the cursor
                    // has been re-run.
                    activity.handler.sendEmptyMessage(1001);
                }
            }
        }

        // This runs even when nothing was deleted, so every click ends edit mode.
        activity.exitEditMode();
    }
}
