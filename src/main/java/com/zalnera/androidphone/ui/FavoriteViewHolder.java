/*
 * Caches the child views of one favorite row so FavoriteListAdapter.getView can refill a recycled
 * row without looking them up again; it is stored as the row view's tag.
 */
package com.zalnera.androidphone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class FavoriteViewHolder {
    
    final FavoriteListAdapter adapter;
    
    FavoriteViewHolder(FavoriteListAdapter adapter) {
        this.adapter = adapter;
    }
    
    public AsyncImageView image;
    public TextView title;
    public View deleteButton;
    public TextView descText;
    public TextView actionText;
    public ImageView hintIcon;
}
