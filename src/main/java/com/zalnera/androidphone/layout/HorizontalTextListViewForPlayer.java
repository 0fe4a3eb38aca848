/*
 * Inflates either a horizontally scrolling text list with left and right arrows or, for type 1,
 * the search result navigation layout. In the default layout, a PlayerScrollTouchListener built
 * with this view receives the touches on the scroll view. computeScrollWidth caches the total
 * width of the scroll view's content.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.Styleable;

public class HorizontalTextListViewForPlayer extends LinearLayout {

    public HorizontalTextListViewForPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    private Context context;
    LinearLayout list;
    HorizontalScrollView scrollView;

    private LayoutInflater inflater;
    private View selectedView;
    int scrollWidth;
    ImageView leftArrow;
    ImageView rightArrow;
    private View.OnTouchListener touchListener = new PlayerScrollTouchListener(this);

    /**
     * Sums the children's widths only while the cached value is 0 or less. If it is called before
     * layout, every width is 0, so the sum stays 0 and the next call tries again. Once the value
     * is positive, it is never recomputed. scrollView must be set, which does not happen for type
     * 1.
     */
    final void computeScrollWidth() {
        if (scrollWidth <= 0) {
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                scrollWidth += scrollView.getChildAt(i).getWidth();
            }
        }
    }

    private void initView(Context context, AttributeSet attributeSet) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attributeSet, Styleable.shadowAttrs);
        int type = ta.getInt(0, -1);
        ta.recycle();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With type 1, scrollView and both arrows stay null.
        if (type == 1) {
            inflater.inflate(R.layout.search_result_type_nav, this);
        } else {
            inflater.inflate(R.layout.horizontal_text_listview_player, this);
            scrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scroll_view);
            scrollView.setOnTouchListener(touchListener);
            rightArrow = (ImageView)findViewById(R.id.horizontal_right_arrow);
            leftArrow = (ImageView)findViewById(R.id.horizontal_left_arrow);
        }
        list = (LinearLayout) findViewById(R.id.horizontal_list);
        selectedView = null;
    }
}
