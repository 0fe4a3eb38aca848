/*
 * Header view for a tribe that inflates tribe_info_layout directly into itself, so the layout's
 * views become its own children. It keeps references to the avatar, name, description and
 * post-count views for later use. Construction needs attributes, so it is meant to be declared in
 * XML.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

/**
 * 部落头部信息视图
 *
 */
public class TribeInfoView extends LinearLayout {
    private TextView nameView;
    private TextView descView;
    private TextView postCountView;
    private AsyncImageView avatarView;
    
    public TribeInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.tribe_info_layout, this);
        avatarView = (AsyncImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        descView = (TextView) findViewById(R.id.desc);
        postCountView = (TextView) findViewById(R.id.post_cnt);
    }
}
