/*
 * Abstract layer of the graffiti canvas: a RelativeLayout that holds an editable flag, an optional
 * callback and a type. It gives no-op defaults for colour, size, lock, reset and release, so
 * subclasses override only what they support, and canUndo answers false.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * base widget
 */
public abstract class BaseWidget extends RelativeLayout {
    protected boolean editable;
    protected WidgetCallback listener;
    protected GraffitiType widgetType;

    public BaseWidget(Context context) {
        super(context);
    }

    public BaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract GraffitiType getWidgetType();

    public void setColor(int color){};

    public boolean canUndo(){
        return false;
    };

    public void setListener(WidgetCallback listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if(listener != null){
            this.listener = listener;
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void release() {
    }

    public void setLocked(boolean working) {

    }

    public void setSize(int size) {
    }

    public void reset() {
    }
}
