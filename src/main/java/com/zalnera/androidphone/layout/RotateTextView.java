/*
 * A text view whose canvas is rotated about its center before the text is drawn, by a whole number
 * of degrees read from a styled attribute.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.Styleable;

public class RotateTextView extends TextView {

    /** rotation angle in degrees */
    private final int rotation;
    
    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                Styleable.cornerAttrs);
        // The angle is read from index 0 of the attribute set and defaults to 0, which means no
        // rotation.
        rotation = a.getInt(0, 0);
        a.recycle();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the rotation from leaking into later drawing on the same canvas; a
        // 100x40 view pivots at (50, 20).
        canvas.save();
        float centerY = getHeight() * 0.5f;
        float centerX = getWidth() * 0.5f;
        canvas.rotate(rotation, centerX, centerY);
        super.onDraw(canvas);
        canvas.restore();
    }
}
