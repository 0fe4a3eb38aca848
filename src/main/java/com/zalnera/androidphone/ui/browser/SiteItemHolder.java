/*
 * Caches the views of one site-list row, which holds two sites. The layout view is hidden when the
 * row has no second site.
 */
package com.zalnera.androidphone.ui.browser;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class SiteItemHolder {

    final BrowserSearchActivity activity;

    public AsyncImageView image;

    public TextView title;

    public AsyncImageView secondImage;

    public TextView secondTitle;
    
    public View layout;

    SiteItemHolder(BrowserSearchActivity activity) {
        this.activity = activity;
    }
}
