/*
 * Holds the checkbox, poster and title of one checkable row so ListItemToggleListener can update
 * the checkbox directly.
 */
package com.zalnera.androidphone.ui.category;

import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class CheckableItemHolder {
    public CheckBox checkBox;
    public AsyncImageView poster;
    public TextView title;
}
