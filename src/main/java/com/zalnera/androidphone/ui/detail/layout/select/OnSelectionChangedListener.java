/*
 * Callback fired after the page or the set of checked items in a selection view changes.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

public interface OnSelectionChangedListener {

    void onChanged();
}
