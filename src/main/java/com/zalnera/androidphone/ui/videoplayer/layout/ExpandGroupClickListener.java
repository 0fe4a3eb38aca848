/*
 * Returning true from onGroupClick marks every group click as handled, so the expandable list
 * never expands or collapses a group by itself when it is tapped.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final PlayerControlPanel panel;
    ExpandGroupClickListener(PlayerControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

}
