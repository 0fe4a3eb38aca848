/*
 * Lets code outside the package obtain a Creative, whose constructor is package-private; one
 * instance is made at construction and getCreative returns that same object on every call.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Builder implements Serializable {
    private static final long serialVersionUID = 5242180540824418131L;
    private VastAdInfo$InLine$Creative creative;

    public VastAdInfo$InLine$Creative$Builder() {
        creative = new VastAdInfo$InLine$Creative();
    }

    public VastAdInfo$InLine$Creative getCreative() {
        return creative;
    }
}
