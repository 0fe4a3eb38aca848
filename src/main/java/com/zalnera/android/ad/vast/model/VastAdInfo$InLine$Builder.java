/*
 * Public way to obtain an InLine record, whose own constructor is package-private: the constructor
 * makes one instance and getInLine returns that same object each time.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Builder implements Serializable {
    private static final long serialVersionUID = 8344672176382397085L;
    private VastAdInfo$InLine inLine;

    public VastAdInfo$InLine$Builder() {
        inLine = new VastAdInfo$InLine();
    }

    public VastAdInfo$InLine getInLine() {
        return inLine;
    }
}
