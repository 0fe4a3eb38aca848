/*
 * Holds the widgets of the user info header: avatar, names, VIP and yearly-VIP icons, level and
 * score texts, and the login, bind, settings, buy-VIP and sign controls. It only keeps references;
 * the constructor stores the view and leaves every widget field null until something assigns it.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class UserBaseInfoHolder {
    public AsyncImageView avatar;
    public TextView tagText;
    public ImageView vipIcon;
    public ImageView yearIcon;
    public TextView nickName;
    public TextView levelText;
    public View loginRow;
    public View bindRow;
    public TextView loginHint;
    public View vipLayout;
    public ViewGroup infoWrapper;
    public TextView statusText;
    public TextView scoreText;
    final UserBaseInfoView view;
    public View vipTab;
    public TextView avatarMask;
    public View unloginInfoWrapper;
    public ViewGroup loginInfoWrapper;
    public TextView username;
    public ImageView yearVipIcon;
    public TextView userLevel;
    public TextView userScore;
    public View settingsButton;
    public View buyVipButton;
    public TextView buyVipText;
    public View signButton;
    public TextView signButtonText;

    public UserBaseInfoHolder(UserBaseInfoView view) {
        this.view = view;
    }
}
