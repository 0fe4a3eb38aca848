/*
 * Lets code outside the package obtain a ClickTracking, whose constructor is package-private; the
 * builder's constructor creates exactly one instance, and getClickTracking returns that same
 * object every time, so every caller shares it.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$ClickTracking$Builder implements Serializable {
    private static final long serialVersionUID = 1201274972810305909L;

    private VastAdInfo$InLine$Creative$Linear$ClickTracking clickTracking;

    public VastAdInfo$InLine$Creative$Linear$ClickTracking$Builder() {
        clickTracking = new VastAdInfo$InLine$Creative$Linear$ClickTracking();
    }

    public VastAdInfo$InLine$Creative$Linear$ClickTracking getClickTracking() {
        return clickTracking;
    }
}
