/*
 * A text tab styled with the indicator's tab attribute. It stores its position and limits its
 * width to the indicator's maxTabWidth while measuring.
 */
package com.zalnera.androidphone.utils.viewpagerindicator;

import android.content.Context;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

class TabView extends TextView {
    /**
     * Tab position, read back through getIndex.
     */
    int index;

    public TabView(TabPageIndicator indicator, Context context) {
        super(context, null, R.attr.vpiTabPageIndicatorStyle);
        this.indicator = indicator;
    }
    final TabPageIndicator indicator;
    public int getIndex() {
        return index;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Re-measure if we went beyond our maximum size.
        if (indicator.maxTabWidth > 0 && getMeasuredWidth() > indicator.maxTabWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.maxTabWidth, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }
    }
}
