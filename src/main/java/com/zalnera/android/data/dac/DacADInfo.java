/*
 * Records ad display outcomes for the stats service. buildQuery rebuilds the meta map (Action, A,
 * B) and the value map from this object's fields. No constructor sets the interface type here, so
 * A stays 0 unless setInterfaceType is called.
 */
package com.zalnera.android.data.dac;

/**
 * 触发网络接口统计，主要用于统计广告展示状态
 *
 */
public class DacADInfo extends DacBaseInfo {
    // Failed原因
    private int failedReason;

    // 广告展示状态
    private int displayStatus;

    @Override
    public String buildQuery() {
        // Clear all parameters
        valueMaps.clear();
        metaMaps.clear();

        StringBuffer sb = new StringBuffer();
        appendMeta("Action", "0", sb);
        appendMeta("A", Integer.toString(interfaceType), sb);
        appendMeta("B", Integer.toString(interfaceVer), sb);
        appendParam("C", Integer.toString(clientType), sb);
        appendParam("C1", clientId, sb);

        appendParam("D", imei, sb);

        appendParam("E", Integer.toString(displayStatus), sb);
        // Only a displayStatus of 0 adds F. For example, status 0 with reason 3 gives E=0 and F=3,
        // while status 1 gives E=1 and no F.
        if (0 == displayStatus) {
            appendParam("F", Integer.toString(failedReason), sb);
        }

        appendParam("O", distributionId, sb);

        return sb.toString();
    }

    public int getDisplayStatus() {
        return displayStatus;
    }

    public int getFailedReason() {
        return failedReason;
    }

    public void setDisplayStatus(int displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setFailedReason(int failedReason) {
        this.failedReason = failedReason;
    }

}
