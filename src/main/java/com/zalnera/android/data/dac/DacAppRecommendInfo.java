/*
 * Fills the stats maps for an app recommendation under interface type 7, with recommendKey as E
 * and distributionId as F.
 */
package com.zalnera.android.data.dac;

public class DacAppRecommendInfo extends DacBaseInfo {
    public String recommendKey;

    public DacAppRecommendInfo() {
        setInterfaceType(7);
    }

    /**
     * Sets type 7 again after copying, because the copy constructor does not carry interfaceType
     * over.
     */
    public DacAppRecommendInfo(DacBaseInfo info) {
        super(info);
        setInterfaceType(7);
    }

    /**
     * Neither map is cleared first, so keys left by an earlier call stay unless they are set
     * again. The data is read from the maps, since this method returns null.
     */
    @Override
    public String buildQuery() {
        // append parameters
        appendMeta("A", Integer.toString(interfaceType), null);
        appendMeta("B", Integer.toString(interfaceVer), null);
        appendParam("C", Integer.toString(clientType), null);
        appendParam("C1", clientId, null);
        appendParam("D", imei, null);

        // Append network environment
        appendParam("D1", d1Status, null);
        if ("1".equals(d1Status) || "2".equals(d1Status)) {
            appendParam("D2", d2Value, null);
        }

        appendParam("E", recommendKey, null);
        // Append distributionId
        appendParam("F", distributionId, null);

        return null;
    }
}
