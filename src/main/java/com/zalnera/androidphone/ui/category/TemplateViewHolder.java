/*
 * Public view slots for one template row: title, count, subtitle and extra text views, a layout,
 * and an async image view.
 */
package com.zalnera.androidphone.ui.category;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class TemplateViewHolder {
    public TextView title;
    public TextView count;
    public TextView subtitle;
    public TextView extra;
    public LinearLayout layout;
    public AsyncImageView image;
}
