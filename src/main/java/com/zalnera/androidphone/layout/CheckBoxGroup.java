/*
 * A LinearLayout whose three addView overrides only pass through to the superclass, so children
 * are added exactly as in a plain LinearLayout; its only constructor takes attributes, as used
 * when inflating from XML.
 */
package com.zalnera.androidphone.layout;

import android.widget.LinearLayout;

public class CheckBoxGroup extends LinearLayout {
    public CheckBoxGroup(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void addView(android.view.View child, int index) {
        super.addView(child, index);

    }

    @Override
    public void addView(android.view.View child, int width, int height) {
        super.addView(child, width, height);
    }

    @Override
    public void addView(android.view.View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }
}
