/*
 * Builds app-start statistics under interface type 1. buildQuery takes the shared keys from
 * DacBaseInfo and then adds the start fields to the same value map, skipping the optional ones
 * when they are empty.
 */
package com.zalnera.android.data.dac;

import android.text.TextUtils;

public class DacAppStartInfo extends DacBaseInfo {
    public DacAppStartInfo() {
        setInterfaceType(1);
    }

    /**
     * Defaults to "0", so K is sent unless startKey is set to null or "".
     */
    public String startKey = "0";

    public String secondaryKey;
    public String appLabel;
    public int abType;
    public String wpValue;
    public String mpValue;
    public String acValue;
    public String rlValue;

    @Override
    public String buildQuery() {
        String content = super.buildQuery();
        StringBuffer sb = new StringBuffer();

        // abType defaults to 0, so AB is always present, for example as "0".
        appendParam("AB", new StringBuilder().append(abType).toString(), sb);

        // 覆盖的imei不为空，则用其作为F发送，否则用imei作为F发送
        if (!TextUtils.isEmpty(imeiOverride)) {
            appendParam("F", imeiOverride, sb);
        } else
            appendParam("F", imei, sb);

        appendParam("G", device, sb);
        // AC and RL are added whenever they are non-null, even as empty strings, because only
        // appendParam's null check applies to them.
        appendParam("AC", acValue, sb);
        appendParam("RL", rlValue, sb);

        // Append distributionId
        appendParam("I", getDistributionId(), sb);

        if (!TextUtils.isEmpty(sdkVer))
            appendParam("H", sdkVer, sb);

        if (!TextUtils.isEmpty(startKey))
            appendParam("K", startKey, sb);

        if (!TextUtils.isEmpty(secondaryKey))
            appendParam("K1", secondaryKey, sb);

        if (!TextUtils.isEmpty(appLabel))
            appendParam("L", appLabel, sb);

        // clientExtra is sent as M here, in addition to the C2 key that the base class adds.
        if (!TextUtils.isEmpty(clientExtra)) {
            appendParam("M", clientExtra, sb);
        }

        if (!TextUtils.isEmpty(wpValue)) {
            appendParam("WP", wpValue, sb);
        }

        if (!TextUtils.isEmpty(mpValue)) {
            appendParam("MP", mpValue, sb);
        }

        return content + sb.toString();
    }

}
