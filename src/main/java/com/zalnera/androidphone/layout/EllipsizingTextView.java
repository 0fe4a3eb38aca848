/*
 * A TextView that does its own line-limited ellipsizing. It keeps the full text and, on the first
 * draw after the text or max lines change, cuts the text down until it plus "..." fits in
 * maxLinesLimit lines at the current width. The built-in ellipsizing is switched off: setEllipsize
 * does nothing, and the superclass setting is cleared before each pass. Each listener in
 * ellipsizeListeners is called only when the ellipsized state flips.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {

    private boolean ellipsized;
    /**
     * True while ellipsize() calls setText, so onTextChanged does not replace fullText with the
     * shortened text.
     */
    private boolean settingText;
    private String fullText;
    private final List<EllipsizingTextView$EllipsizeListener> ellipsizeListeners = new ArrayList<EllipsizingTextView$EllipsizeListener>();

    /**
     * -1 means no limit; getMaxLines returns this value rather than the superclass's.
     */
    private int maxLinesLimit;
    private boolean maxLinesSet;

    private boolean textDirty;
    private float spacingMultiplier;
    private float spacingExtra;
    private boolean spacingSet;

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TextView constructor may call the overridden setMaxLines or setLineSpacing while
        // applying XML attributes. These fields have no initializers, so values stored during
        // super() survive, and the defaults are applied only when that did not happen.
        if (!maxLinesSet) {
            maxLinesLimit = -1;
        }
        if (!spacingSet) {
            spacingMultiplier = 1f;
            spacingExtra = 0.0f;
        }
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
            int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (!settingText) {
            fullText = text.toString();
            textDirty = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textDirty) {
            super.setEllipsize(null);
            ellipsize();
        }
        super.onDraw(canvas);
    }

    @Override
    public int getMaxLines() {
        return maxLinesLimit;
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        maxLinesLimit = maxLines;
        maxLinesSet = true;
        textDirty = true;
    }

    /**
     * Lays the text out at the content width (view width minus horizontal padding) with the same
     * spacing as the displayed text; it is called from onDraw, when the width is known.
     */
    private Layout buildLayout(String text) {
        return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft()
                - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, spacingMultiplier,
                spacingExtra, false);
    }

    private void ellipsize() {
        boolean changed = false;
        String text = fullText;
        if (maxLinesLimit != -1) {
            Layout layout = buildLayout(text);
            int maxLines = maxLinesLimit;
            if (layout.getLineCount() > maxLines) {
                // Offset where the last allowed line ends; with maxLines 2 this is getLineEnd(1),
                // so the first pass keeps exactly two lines' worth of text before "..." is added.
                int end = layout.getLineEnd(maxLines - 1);
                text = fullText.substring(0, end);
                changed = true;
                // Shorten one character at a time until the text plus "..." fits.
                while (true) {
                    layout = buildLayout(text + "...");
                    if (layout.getLineCount() > maxLines) {
                        // end tracks the length of text, so each failed pass removes one trailing
                        // character.
                        end--;
                        text = text.substring(0, end);
                        continue;
                    } else {
                        break;
                    }
                }
                text = text + "...";
            }
        }
        // Skipping a setText whose result equals the displayed text avoids a needless text change
        // and relayout.
        if (!text.equals(getText())) {
            settingText = true;
            try {
                setText(text);
            } finally {
                settingText = false;
            }
        }
        textDirty = false;
        if (changed != ellipsized) {
            ellipsized = changed;
            for (EllipsizingTextView$EllipsizeListener listener : ellipsizeListeners) {
                listener.onEllipsizeChanged(changed);
            }
        }

    }

    /**
     * The values are stored here too, so that buildLayout measures with the same spacing; this
     * does not mark the text dirty.
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        spacingExtra = add;
        spacingMultiplier = mult;
        spacingSet = true;
        super.setLineSpacing(add, mult);
    }
}
