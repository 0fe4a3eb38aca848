/*
 * Holds the child views of the inflated profile layout. TribeUserBaseInfoView stores it as the
 * root view's tag and reads it back in refreshData to fill the avatar, name, VIP badges and gender
 * icon.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class ProfileViewHolder {
    final TribeUserBaseInfoView owner;
    public AsyncImageView avatar;
    public ViewGroup loginInfoWrapper;
    public TextView username;
    public View vipView;
    public View yearVipView;
    public ImageView genderView;

    public ProfileViewHolder(TribeUserBaseInfoView owner) {
        this.owner = owner;
    }
}
