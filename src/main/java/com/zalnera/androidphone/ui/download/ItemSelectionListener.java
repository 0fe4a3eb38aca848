/*
 * Callbacks for a change to the selection as a whole and for one checked item.
 */
package com.zalnera.androidphone.ui.download;

public interface ItemSelectionListener
{

    public abstract void onSelectionChanged();

    public abstract void onItemChecked(int i, boolean flag);
}
