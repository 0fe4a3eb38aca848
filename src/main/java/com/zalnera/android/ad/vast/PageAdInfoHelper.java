/*
 * Checks only the first AdInfo of a list to decide whether an ad can be shown or run. An ad is
 * available when its first material exists, has a non-empty source and has a mode other than
 * modeDefault. A runnable ad also needs that material's ready flag to be set. Both getters return
 * that first ad, or null when the list is null or empty or the check fails.
 */
package com.zalnera.android.ad.vast;

import android.text.TextUtils;

import com.zalnera.android.ad.AdInfo;
import com.zalnera.android.ad.AdMaterial;

import java.util.List;

public class PageAdInfoHelper {

    private List<AdInfo> ads;

    public PageAdInfoHelper(List<AdInfo> ads) {
        this.ads = ads;
    }

    private static boolean isAvailable(AdInfo vai) {
        return (null != vai.getMaterialList()) && !vai.getMaterialList().isEmpty()
                && (null != vai.getMaterialList().get(0)) && !TextUtils.isEmpty(vai.getMaterialList().get(0).getSrc())
                && (vai.getMaterialList().get(0).materialMode != AdMaterial.MaterialMode.modeDefault);
    }

    private static boolean isRunnable(AdInfo vai) {
        return isAvailable(vai) && (null != vai.getMaterialList()) && !vai.getMaterialList().isEmpty()
                && (null != vai.getMaterialList().get(0)) && (vai.getMaterialList().get(0).ready);
    }

    public AdInfo getAvailableAd() {
        return (ads != null && !ads.isEmpty() && isAvailable(ads.get(0))) ? ads.get(0) : null;
    }

    public AdInfo getRunableAd() {
        return (ads != null && !ads.isEmpty() && isRunnable(ads.get(0))) ? ads.get(0) : null;
    }

}
