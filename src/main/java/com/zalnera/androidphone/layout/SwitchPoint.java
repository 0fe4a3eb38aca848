/*
 * A centered horizontal row of small image dots used as a page indicator. It is built by one of
 * the count setters, and selectPoint then enables the dot for the current index.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnera.android.util.DisplayUtil;
import com.zalnera.vas.gamecenter.R;

public class SwitchPoint extends LinearLayout {

    public SwitchPoint(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCoverPointCount(int count) {
        // Sizes are in dp: 4x4 dots with an 8-unit right margin.
        buildPoints(count, R.drawable.cover_switcher_btn_bg, 4, 4, 8);
    }

    public void setImagePointCount(int count, int offset) {
        // Larger 8x8 dots with a 20-unit right margin.
        buildPoints(count, R.drawable.image_switcher_btn_bg, 8, 8, 20);
    }

    public void buildPoints(int count, int resId, int width, int height, int interval) {
        // Old dots are removed first, so calling this again replaces the row, and a count of zero
        // or less leaves it empty.
        removeAllViews();

        if (count > 0) {
            // A single params object is shared by every dot, so all the dots get the same size and
            // spacing.
            final LayoutParams lp = new LinearLayout.LayoutParams(
                DisplayUtil.dip2px(getContext(), width),
                DisplayUtil.dip2px(getContext(), height)
            );

            for (int index = 0; index < count; ++index) {
                final ImageView point = new ImageView(getContext());
                lp.setMargins(0, 0, interval, 0);
                point.setLayoutParams(lp);
                point.setBackgroundResource(resId);
                // Every dot starts disabled, so none is selected until selectPoint is called.
                point.setEnabled(false);
                addView(point);
            }
        }
    }

    public void selectPoint(int index) {
        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            final View point = getChildAt(i);
            // An index outside 0 to count-1 leaves every dot disabled.
            point.setEnabled(i == index);
        }
    }
}
