/*
 * Checkbox listener for one local list row. The item id and file path are captured at construction
 * and passed, with the new checked state, to LocalListAdapter.setItemChecked.
 */
package com.zalnera.androidphone.ui.download;

import android.widget.CompoundButton;

class LocalItemCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    private final long id;
    private final String path;
    final LocalListAdapter adapter;

    LocalItemCheckListener(LocalListAdapter listAdapter, long itemId, String filePath)
    {
        adapter = listAdapter;
        id = itemId;
        path = filePath;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        adapter.setItemChecked(id, path, isChecked);
    }
}
