/*
 * Background layer that shows one bitmap stretched to fill the widget, and recycles that bitmap on
 * release.
 */
package com.zalnera.androidphone.layout.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BgWidget extends BaseWidget {

    private Bitmap background;

    /**
     * Only this constructor adds the image view; the layout constructors create an empty layer
     * with no bitmap.
     */
    public BgWidget(Context context, Bitmap background) {
        super(context);
        this.background = background;
        initView(context);
    }

    public BgWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BgWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(background);
        this.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GraffitiType getWidgetType() {
        widgetType = GraffitiType.BG;
        return widgetType;
    }

    @Override
    public void release() {
        super.release();
        // The null and recycled checks let release run more than once, and also on a layer built
        // without a bitmap.
        if (background != null && !background.isRecycled())
            background.recycle();
    }

}
