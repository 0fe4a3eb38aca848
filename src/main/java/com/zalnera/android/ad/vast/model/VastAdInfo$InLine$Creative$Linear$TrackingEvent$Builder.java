/*
 * Lets code outside the package obtain a TrackingEvent, whose constructor is package-private; the
 * builder's constructor creates exactly one instance, and getTrackingEvent returns that same
 * object on every call.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$TrackingEvent$Builder implements Serializable {
    private static final long serialVersionUID = 7028826735682707802L;

    private VastAdInfo$InLine$Creative$Linear$TrackingEvent trackingEvent;

    public VastAdInfo$InLine$Creative$Linear$TrackingEvent$Builder() {
        trackingEvent = new VastAdInfo$InLine$Creative$Linear$TrackingEvent();
    }

    public VastAdInfo$InLine$Creative$Linear$TrackingEvent getTrackingEvent() {
        return trackingEvent;
    }
}
