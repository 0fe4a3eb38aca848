/*
 * Holds one BipAdErrorData created along with the builder; no member here sets or returns it.
 */
package com.zalnera.android.ad.vast.bip;

public class BipAdErrorData$Builder {

    private BipAdErrorData data = new BipAdErrorData();

}
