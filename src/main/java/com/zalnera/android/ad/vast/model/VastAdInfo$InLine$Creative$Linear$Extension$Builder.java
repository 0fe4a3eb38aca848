/*
 * Lets code outside the package obtain an Extension, whose constructor is package-private; one
 * instance is created at construction and getExtension returns that same object on every call.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$Extension$Builder implements Serializable {
    private static final long serialVersionUID = -6235725237512459217L;

    private VastAdInfo$InLine$Creative$Linear$Extension extension;

    public VastAdInfo$InLine$Creative$Linear$Extension$Builder() {
        extension = new VastAdInfo$InLine$Creative$Linear$Extension();
    }

    public VastAdInfo$InLine$Creative$Linear$Extension getExtension() {
        return extension;
    }
}
