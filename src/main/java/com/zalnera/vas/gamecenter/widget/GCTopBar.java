package com.zalnera.vas.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

/**
 * The game centre screens' top bar: a back button, the title, and on the right either the home page's buttons
 * (search, gift, login, more; hidden until a screen shows them) or a text button.
 */
public class GCTopBar extends RelativeLayout {

    private TextView titleView;
    private TextView rightTV;
    private View rightView;
    private View rightMoreView;

    public GCTopBar(Context context) {
        this(context, null);
    }

    public GCTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gc_top_bar, this, true);
        titleView = (TextView) findViewById(R.id.gc_top_bar_title);
        rightTV = (TextView) findViewById(R.id.gc_top_bar_right_text);
        rightView = findViewById(R.id.gc_top_bar_right);
        rightMoreView = findViewById(R.id.gc_main_more);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightTV() {
        return rightTV;
    }

    public View getRightView() {
        return rightView;
    }

    public View getRightMoreView() {
        return rightMoreView;
    }
}
