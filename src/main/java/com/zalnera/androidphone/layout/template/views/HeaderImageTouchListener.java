/*
 * Gives a header image a pressed look. On ACTION_DOWN it shows the item's pressedIconUrl, and on
 * every other action, moves included, it reloads the normal icon through the template. Returning
 * false leaves the event unconsumed, so the view's own click handling still runs.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.MotionEvent;
import android.view.View;

import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.util.imageloader.AsyncImageView;

class HeaderImageTouchListener implements View.OnTouchListener {

    final HeaderTemplate template;

    private final AsyncImageView image;

    private final ActionParams item;

    HeaderImageTouchListener(HeaderTemplate template, AsyncImageView image, ActionParams item) {
        this.template = template;
        this.image = image;
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            image.setImageUrl(item.pressedIconUrl);
        } else {
            template.loadIcon(image, item);
        }
        return false;
    }
}
