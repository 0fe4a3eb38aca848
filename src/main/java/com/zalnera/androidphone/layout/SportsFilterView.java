/*
 * A linear layout that inflates the sport filter layout into itself and keeps references to its
 * title text and filter grid.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

public class SportsFilterView extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    private TextView titleView;
    private FilterGridView filterMenu;

    public SportsFilterView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    private void init(Context context, AttributeSet attr) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views straight to this layout.
        inflater.inflate(R.layout.sport_filter_order_view, this);
        titleView = (TextView)findViewById(R.id.horizontal_title);
        filterMenu = (FilterGridView)findViewById(R.id.filter_menu);
    }
}
