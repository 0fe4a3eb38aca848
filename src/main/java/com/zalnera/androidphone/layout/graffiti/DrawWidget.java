/*
 * Freehand drawing layer that wraps one PenDrawView, sized to the given width and height, and
 * forwards colour, pen size, editability and reset to it.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnera.androidphone.layout.graffiti.PenDraw.PenDrawView;

public class DrawWidget extends BaseWidget {
    private int drawWidth = 0;
    private int drawHeight = 0;
    private PenDrawView penView;

    public DrawWidget(Context context, int w, int h) {
        super(context);
        drawWidth = w;
        drawHeight = h;
        initPenView();
    }

    /**
     * The layout constructors leave the size at 0 by 0 when they size the pen view.
     */
    public DrawWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPenView();
    }

    public DrawWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPenView();
    }

    private void initPenView() {
        penView = new PenDrawView(getContext());
        penView.setViewSize(drawWidth, drawHeight);
        this.addView(penView);
    }

    public GraffitiType getWidgetType() {
        widgetType = GraffitiType.GRAFFITI;
        return widgetType;
    }

    @Override
    public void setColor(int color) {
        penView.setPenColor(color);
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        // Touch input on the pen view follows the editable flag, so strokes are taken only while
        // the layer is editable.
        penView.setTouchEnabled(editable);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void setSize(int size) {
        penView.setPenWidth(size);
    }

    @Override
    public void reset() {
        super.reset();
        // Reset is done as a single undo on the pen view.
        penView.undo();
    }
}
