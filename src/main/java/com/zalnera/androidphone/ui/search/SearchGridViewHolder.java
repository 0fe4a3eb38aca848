/*
 * Holder for a grid-style search row: a poster, title and subtitle, six info text slots, an
 * embedded GridView, a separator and a divider.
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class SearchGridViewHolder {
	
	AsyncImageView poster;
    TextView title;
    TextView subtitle;
    TextView info1;
    TextView info2;
    TextView info3;
    TextView info4;
    TextView info5;
    TextView info6;
    GridView grid;
    View separator;
    View divider;
}
