/*
 * Toggles between selecting every row and clearing the selection in whichever list is in selection
 * mode. The activity's editing flag records which of the two states is current, and the button's
 * label flips to match.
 */
package com.zalnera.androidphone.ui.browser;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {

    final BrowserSearchHistoryActivity activity;
    
    SelectAllClickListener(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!activity.editing) {
            activity.editing = true;
            activity.selectAllButton.setText("取消全选");
            // Favorites take priority when both adapters are selecting, the same order the delete
            // listener uses.
            if (activity.favoriteAdapter != null && activity.favoriteAdapter.isSelecting()) {
                activity.favoriteAdapter.selectAll();
                activity.favoriteAdapter.notifyDataSetChanged();
            } else if (activity.historyAdapter != null && activity.historyAdapter.isSelecting()) {
                activity.historyAdapter.selectAll();
                activity.historyAdapter.notifyDataSetChanged();
            }
        } else {
            activity.editing = false;
            activity.selectAllButton.setText("全选");
            if (activity.favoriteAdapter != null && activity.favoriteAdapter.isSelecting()) {
                activity.favoriteAdapter.clearSelection();
                activity.favoriteAdapter.notifyDataSetChanged();
            } else if (activity.historyAdapter != null && activity.historyAdapter.isSelecting()) {
                activity.historyAdapter.clearSelection();
                activity.historyAdapter.notifyDataSetChanged();
            }
        }

        // The delete button is enabled exactly when everything was just selected, even if the list
        // turned out to be empty.
        activity.deleteAllButton.setEnabled(activity.editing);
    }
}
