/*
 * Holds the logo, title and tile container of one UsercenterOtherTemplateView card; inflateView
 * fills the fields and stores the holder as the card shell's tag.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class OtherViewHolder {
    public AsyncImageView logo;
    public TextView title;
    public ViewGroup contentWrapper;
    final UsercenterOtherTemplateView view;

    public OtherViewHolder(UsercenterOtherTemplateView view) {
        this.view = view;
    }
}
