/*
 * Lets code outside the package obtain a Wrapper, whose constructor is package-private; one
 * instance is created at construction, and getWrapper returns that same object on every call.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$Wrapper$Builder implements Serializable {
    private static final long serialVersionUID = -5473357271493713657L;

    private VastAdInfo$InLine$Creative$Linear$Wrapper wrapper;

    public VastAdInfo$InLine$Creative$Linear$Wrapper$Builder() {
        wrapper = new VastAdInfo$InLine$Creative$Linear$Wrapper();
    }

    public VastAdInfo$InLine$Creative$Linear$Wrapper getWrapper() {
        return wrapper;
    }
}
