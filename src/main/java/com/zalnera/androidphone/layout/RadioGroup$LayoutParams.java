/*
 * Layout parameters for the radio group's children. Width or height missing from XML becomes
 * WRAP_CONTENT instead of failing inflation.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RadioGroup$LayoutParams extends LinearLayout.LayoutParams {
    
    public RadioGroup$LayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public RadioGroup$LayoutParams(int w, int h) {
        super(w, h);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setBaseAttributes(TypedArray a,
            int widthAttr, int heightAttr) {

        // The base implementation requires both attributes; here each one falls back to
        // WRAP_CONTENT on its own.
        if (a.hasValue(widthAttr)) {
            width = a.getLayoutDimension(widthAttr, "layout_width");
        } else {
            width = WRAP_CONTENT;
        }

        if (a.hasValue(heightAttr)) {
            height = a.getLayoutDimension(heightAttr, "layout_height");
        } else {
            height = WRAP_CONTENT;
        }
    }
    
}
