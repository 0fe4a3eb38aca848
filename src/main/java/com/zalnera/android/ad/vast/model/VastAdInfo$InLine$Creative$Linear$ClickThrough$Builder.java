/*
 * Lets code outside the package obtain a ClickThrough, whose constructor is package-private; the
 * builder's constructor creates exactly one instance, and getClickThrough returns that same object
 * every time, so edits by one caller are seen by all.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$ClickThrough$Builder implements Serializable {
    private static final long serialVersionUID = 1201274972810305909L;

    private VastAdInfo$InLine$Creative$Linear$ClickThrough clickThrough;

    public VastAdInfo$InLine$Creative$Linear$ClickThrough$Builder() {
        clickThrough = new VastAdInfo$InLine$Creative$Linear$ClickThrough();
    }

    public VastAdInfo$InLine$Creative$Linear$ClickThrough getClickThrough() {
        return clickThrough;
    }
}
