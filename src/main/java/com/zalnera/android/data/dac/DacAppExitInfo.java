/*
 * Collects app-exit statistics under interface type 2. buildQuery first lets DacBaseInfo clear
 * both maps and add the shared keys. It then puts the exit keys into the same value map: device
 * id, network state, location, timings, channel and optional tags. The returned string is empty,
 * so the built data is read through getValueMaps and getMetaMaps.
 */
package com.zalnera.android.data.dac;

import android.text.TextUtils;

import com.zalnera.android.data.DACService;
import com.zalnera.android.data.model.TipApi;

import java.util.List;

public class DacAppExitInfo extends DacBaseInfo {
    private long runTime;

    private int tipTotal;

    private int averageRequestTime;

    private List<TipApi> tipApis;

    private String imsi;

    private int tipCount;

    public String exitTag;

    private double longitude;
    private double latitude;
    private double accuracy;

    public DacAppExitInfo() {
        setInterfaceType(2);
    }

    @Override
    public String buildQuery() {
        String content = super.buildQuery();
        StringBuffer sb = new StringBuffer();
        // 覆盖的imei不为空，则用其作为F发送，否则用imei作为F发送

        if (!TextUtils.isEmpty(imeiOverride)) {
            appendParam("F", imeiOverride, sb);
        } else
            appendParam("F", imei, sb);

        appendParam("D1", d1Status, sb);
        // D2 is added only when d1Status is "1" or "2". Passing null as the buffer has no effect,
        // because appendParam never reads it.
        if ("1".equals(d1Status) || "2".equals(d1Status))
            appendParam("D2", d2Value, null);

        // d3Value defaults to -1, and -1 leaves D3 out.
        if (d3Value != -1)
            appendParam("D3", String.valueOf(d3Value), sb);

        appendParam("G", device, sb);
        // Joins the three doubles with colons. With nothing set this sends "0.0:0.0:0.0", while
        // 116.4, 39.9 and 20.0 give "116.4:39.9:20.0".
        appendParam("G2",
                new StringBuilder().append(longitude).append(":")
                        .append(latitude).append(":").append(accuracy)
                        .toString(), sb);

        if (!TextUtils.isEmpty(sdkVer))
            appendParam("H", sdkVer, sb);

        appendParam("I", Integer.toString(averageRequestTime), sb);
        appendParam("J", Long.toString(runTime), sb);
        // Channel
        appendParam("K", getDistributionId(), sb);

        // L and M are added only when tipApis holds at least one entry.
        if (tipApis != null && !tipApis.isEmpty()) {
            appendParam("L", Integer.toString(tipTotal), sb);
            appendParam("M", Integer.toString(tipCount), sb);
        }

        appendParam("O", imsi, sb);
        if (!TextUtils.isEmpty(exitTag))
            appendParam("N", exitTag, sb);
        // super.buildQuery already stored a non-empty clientExtra under C2, so this repeats the
        // same value and the key keeps its first position.
        if (!TextUtils.isEmpty(clientExtra)) {
            appendParam("C2", clientExtra, sb);
        }
        return content + sb.toString();
    }

    public double getAccuracy() {
        return accuracy;
    }

    public int getAverageRequestTime() {
        return averageRequestTime;
    }

    public String getImsi() {
        return imsi;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getRunTime() {
        return runTime;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAverageRequestTime(int averageRequestTime) {
        this.averageRequestTime = averageRequestTime;
        this.averageRequestTime = DACService.getAverageTimeOfAllFunction();
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRunTime(long runTime) {
        this.runTime = runTime;
    }
}
