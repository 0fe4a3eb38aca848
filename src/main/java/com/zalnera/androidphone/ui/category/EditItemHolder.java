/*
 * Holds the views of one editable row, including the checkbox that EditItemToggleListener updates.
 */
package com.zalnera.androidphone.ui.category;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class EditItemHolder {
    public CheckBox checkBox;
    public ImageView icon;
    public ImageView dragHandle;
    public AsyncImageView poster;
    public TextView title;
}
