/*
 * Lets code outside the package obtain a MediaFile, whose constructor is package-private; one
 * instance is created at construction and getMediaFile returns that same object on every call.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$MediaFile$Builder implements Serializable {
    private static final long serialVersionUID = 5399793826181093909L;
    private VastAdInfo$InLine$Creative$Linear$MediaFile mediaFile;

    public VastAdInfo$InLine$Creative$Linear$MediaFile$Builder() {
        mediaFile = new VastAdInfo$InLine$Creative$Linear$MediaFile();
    }

    public VastAdInfo$InLine$Creative$Linear$MediaFile getMediaFile() {
        return mediaFile;
    }
}
