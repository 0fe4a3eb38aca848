/*
 * Holds the inline part of an ad: ad system, title, an impression as both a single string and a
 * list, plus creatives and extensions. Fields are private with getters only and nothing in this
 * class assigns them, so a newly built instance returns null from every getter.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;
import java.util.List;

public class VastAdInfo$InLine implements Serializable {
    private static final long serialVersionUID = 4150294746571996661L;
    private String adSystem;
    private String adTitle;
    private String impression;
    private List<String> impressions;
    private List<VastAdInfo$InLine$Creative> creatives;
    private List<VastAdInfo$InLine$Creative$Linear$Extension> extensions;

    VastAdInfo$InLine() {
    }

    public String getAdSystem() {
        return adSystem;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public List<VastAdInfo$InLine$Creative> getCreatives() {
        return creatives;
    }

    public List<VastAdInfo$InLine$Creative$Linear$Extension> getExtensions() {
        return extensions;
    }

    /**
     * The single impression and the impressions list are separate fields; reading one tells
     * nothing about the other.
     */
    public String getImpression() {
        return impression;
    }

    public List<String> getImpressions() {
        return impressions;
    }
}
