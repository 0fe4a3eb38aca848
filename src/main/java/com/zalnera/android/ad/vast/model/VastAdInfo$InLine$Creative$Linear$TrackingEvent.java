/*
 * Pairs an event name with a tracking string; both are private, never assigned in this class, and
 * read only through the getters.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$TrackingEvent implements Serializable {
    private static final long serialVersionUID = 1564442104637279051L;
    private String event;
    private String tracking;

    VastAdInfo$InLine$Creative$Linear$TrackingEvent() {
    }

    public String getEvent() {
        return event;
    }

    public String getTracking() {
        return tracking;
    }
}
