/*
 * Holds the child views of one recommendation row so they can be reused. The view fields are left
 * unset here for the caller to fill.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class RecommendItemHolder {
    final DetailRecommendAdapter adapter;

    View imageLayout;

    AsyncImageView imageView;
    TextView maskView;
    TextView titleView;
    TextView categoryView;
    TextView playCountView;

    RecommendItemHolder(DetailRecommendAdapter adapter) {
        this.adapter = adapter;
    }

}
