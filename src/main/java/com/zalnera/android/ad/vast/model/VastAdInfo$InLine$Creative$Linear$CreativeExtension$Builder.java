/*
 * Lets code outside the package obtain a CreativeExtension, whose constructor is package-private;
 * the builder's constructor creates exactly one instance, and getCreativeExtension returns that
 * same object on each call, so all callers share one set of settings.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$CreativeExtension$Builder implements Serializable {
    private static final long serialVersionUID = -6708252744141940700L;

    private VastAdInfo$InLine$Creative$Linear$CreativeExtension creativeExtension;

    public VastAdInfo$InLine$Creative$Linear$CreativeExtension$Builder() {
        creativeExtension = new VastAdInfo$InLine$Creative$Linear$CreativeExtension();
    }

    public VastAdInfo$InLine$Creative$Linear$CreativeExtension getCreativeExtension() {
        return creativeExtension;
    }
}
