/*
 * Creates one VastAdInfo when constructed, so code outside the package can get one despite its
 * package-private constructor; getAd returns that same instance every call.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$Builder implements Serializable {
    private static final long serialVersionUID = -905726772460791580L;

    private VastAdInfo ad;

    public VastAdInfo$Builder() {
        ad = new VastAdInfo();
    }

    public VastAdInfo getAd() {
        return ad;
    }
}
