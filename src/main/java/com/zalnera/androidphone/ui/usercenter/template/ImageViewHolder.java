/*
 * Plain holder grouping the views of one image row (icon, title, subtitle, arrow, divider, mask)
 * so they are kept and reused together.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class ImageViewHolder {
    View root;
    View divider;
    ViewGroup container;
    AsyncImageView icon;
    TextView title;
    TextView subtitle;
    View arrow;
    View mask;
}
