/*
 * Abstract base for the history list adapters: section count defaults to zero, and each adapter
 * supplies its own edit-mode switch.
 */
package com.zalnera.androidphone.ui.history;

import android.widget.BaseAdapter;

public abstract class BaseHistoryAdapter extends BaseAdapter {

    public int getSectionCount(int section, boolean expanded) {
        return 0;
    }

    public abstract void setEditMode(boolean editMode);
}
