/*
 * Lets code outside the package obtain a Linear, whose constructor is package-private; the
 * constructor creates exactly one instance and getLinear returns that same object on every call.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$Builder implements Serializable {
    private static final long serialVersionUID = 6347180024470497864L;
    private VastAdInfo$InLine$Creative$Linear linear;

    public VastAdInfo$InLine$Creative$Linear$Builder() {
        linear = new VastAdInfo$InLine$Creative$Linear();
    }

    public VastAdInfo$InLine$Creative$Linear getLinear() {
        return linear;
    }
}
