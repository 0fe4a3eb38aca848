/*
 * Holds the child views of one inflated section card so refreshData can reach them through the
 * root view's tag without looking each one up again.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class OtherViewHolder {
    final TribeUsercenterOtherTemplateView owner;
    public AsyncImageView logo;
    public TextView title;
    public ViewGroup contentWrapper;
    public View moreButton;
    public View titleWrapper;

    public OtherViewHolder(TribeUsercenterOtherTemplateView owner) {
        this.owner = owner;
    }
}
