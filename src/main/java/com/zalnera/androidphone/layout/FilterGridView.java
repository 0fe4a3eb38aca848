package com.zalnera.androidphone.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The grid of filter choices in a SportsFilterView (R.id.filter_menu). */
public class FilterGridView extends GridView {

    public FilterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
