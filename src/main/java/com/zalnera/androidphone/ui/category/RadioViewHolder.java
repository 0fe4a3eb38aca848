/*
 * Holds the title and subtitle views of one row along with the RadioAdapter passed in.
 */
package com.zalnera.androidphone.ui.category;

import android.widget.TextView;

public class RadioViewHolder {
    final RadioAdapter adapter;
    public TextView title;
    public TextView subtitle;

    public RadioViewHolder(RadioAdapter adapter) {
        this.adapter = adapter;
    }
}
